package com.syriren.makani.network.service
