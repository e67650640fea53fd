package com.syriren.resetpassword
