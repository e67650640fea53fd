package com.syriren.makani.store.util
