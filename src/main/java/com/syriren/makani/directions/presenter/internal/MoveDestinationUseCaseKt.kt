package com.syriren.makani.directions.presenter.internal
