package com.syriren.makani.poi
