package com.syriren.makani.feedback

public interface SystemInfoProvider {
    public suspend fun fetchInfo(enabledFields: List<EnabledField>): Any
}
