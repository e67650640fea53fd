package com.syriren.makani.common.view
