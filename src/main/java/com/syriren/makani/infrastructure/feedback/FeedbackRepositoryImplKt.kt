package com.syriren.makani.infrastructure.feedback
