package com.syriren.makani.compose.moveable
