package com.syriren.makani.search
