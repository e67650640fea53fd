package com.syriren.makani.infrastructure.offline

import kotlinx.coroutines.flow.FlowCollector
import okio.BufferedSource

@PublishedApi
internal suspend inline fun FlowCollector<String>.emitLines(source: BufferedSource) {
    source.use { bufferedSource ->
        var line = bufferedSource.readUtf8Line()
        while (line != null) {
            emit(line)
            line = bufferedSource.readUtf8Line()
        }
    }
}
