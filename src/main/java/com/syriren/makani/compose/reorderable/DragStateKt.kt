package com.syriren.makani.compose.reorderable
