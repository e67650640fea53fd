package com.syriren.makani.infrastructure.mappers
