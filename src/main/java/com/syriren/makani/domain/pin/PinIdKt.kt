package com.syriren.makani.domain.pin
