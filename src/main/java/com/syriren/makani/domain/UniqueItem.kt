package com.syriren.makani.domain

sealed interface UniqueItem
