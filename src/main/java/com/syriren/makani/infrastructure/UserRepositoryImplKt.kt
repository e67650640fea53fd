package com.syriren.makani.infrastructure
