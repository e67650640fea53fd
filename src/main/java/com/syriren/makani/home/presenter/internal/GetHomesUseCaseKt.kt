package com.syriren.makani.home.presenter.internal
