/*
 * Declares ConsumeScope, a generic class with a type parameter T and no members.
 */
package com.syriren.utils.coroutines

class ConsumeScope<T>
