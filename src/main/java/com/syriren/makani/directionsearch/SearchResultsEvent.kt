package com.syriren.makani.directionsearch

interface SearchResultsEvent
