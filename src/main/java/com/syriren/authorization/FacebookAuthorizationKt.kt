package com.syriren.authorization
