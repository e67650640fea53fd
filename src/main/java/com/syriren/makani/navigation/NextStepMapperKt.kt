package com.syriren.makani.navigation
