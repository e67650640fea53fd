/*
 * Exception type with a fixed message; it carries no cause or extra data.
 */
package com.syriren.makani.infrastructure.offline

class ExpiredUrlException : Exception("Expired access to offline mode file")
