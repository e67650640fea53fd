@file:JvmName("LoadingListKt")

package com.syriren.makani.common

infix fun <E> List<E>.toLoadingList(state: LoadingList.State?): LoadingList<E> =
	LoadingList(this, state)
