package com.syriren.makani.domain.offline
