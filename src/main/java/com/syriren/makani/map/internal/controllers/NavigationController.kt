package com.syriren.makani.map.internal.controllers
