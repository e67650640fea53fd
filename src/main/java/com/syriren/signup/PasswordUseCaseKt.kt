package com.syriren.signup
