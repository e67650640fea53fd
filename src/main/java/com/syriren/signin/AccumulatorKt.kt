package com.syriren.signin
