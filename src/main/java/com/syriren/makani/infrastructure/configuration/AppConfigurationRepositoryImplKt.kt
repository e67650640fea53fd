package com.syriren.makani.infrastructure.configuration
