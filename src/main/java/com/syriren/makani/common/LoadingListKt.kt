/*
 * Two shorthand builders for LoadingList, one of them infix; both pass the state through
 * unchanged.
 */
@file:JvmName("LoadingListKt")

package com.syriren.makani.common

infix fun <E> List<E>.toLoadingList(state: LoadingList.State?): LoadingList<E> =
	LoadingList(this, state)

fun <E> loadingList(items: List<E>, state: LoadingList.State? = null): LoadingList<E> =
	LoadingList(items, state)
