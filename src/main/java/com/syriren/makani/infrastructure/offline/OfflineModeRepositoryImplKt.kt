package com.syriren.makani.infrastructure.offline
