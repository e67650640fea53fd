package com.syriren.makani.reviews
