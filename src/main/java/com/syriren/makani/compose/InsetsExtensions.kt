package com.syriren.makani.compose
