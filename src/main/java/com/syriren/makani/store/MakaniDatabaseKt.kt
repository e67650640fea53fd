package com.syriren.makani.store
