package com.syriren.makani.common
