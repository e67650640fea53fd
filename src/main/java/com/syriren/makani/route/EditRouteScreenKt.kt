package com.syriren.makani.route
