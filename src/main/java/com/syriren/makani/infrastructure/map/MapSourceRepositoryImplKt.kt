package com.syriren.makani.infrastructure.map
