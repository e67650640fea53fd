package com.syriren.makani.details
