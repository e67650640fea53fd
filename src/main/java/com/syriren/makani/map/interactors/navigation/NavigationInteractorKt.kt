package com.syriren.makani.map.interactors.navigation
