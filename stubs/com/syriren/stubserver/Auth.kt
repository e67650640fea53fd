// Stand-in server, sign-in part: replaces the Syriren authentication service (authentication/api/...). A plain
// sign-in service: accounts by phone number and password (or a Facebook provider token), SMS codes that it does
// not send but prints and keeps for StubServer.lastSmsCode, opaque id / refresh tokens with expiry.
package com.syriren.stubserver

import java.security.SecureRandom
import java.time.Duration
import java.time.Instant

class Auth(private val s: State) {
    private class Code(val code: String, val expires: Instant, val payload: Map<String, Any?>) {
        var used = false
        var failures = 0
    }

    private class Token(val userId: String, var expires: Instant)
    private class PhoneChange(val id: String, val userId: String, val phone: String, val code: Code)

    private val random = SecureRandom()
    private val codes = mutableMapOf<String, Code>() // "purpose:phone" -> code
    private val lastCodes = mutableMapOf<String, String>()
    private val smsSent = mutableMapOf<String, MutableList<Instant>>()
    private val idTokens = mutableMapOf<String, Token>()
    private val refreshTokens = mutableMapOf<String, Token>()
    private val phoneChanges = mutableListOf<PhoneChange>()

    fun lastSmsCode(phone: String) = lastCodes[normalizePhone(phone)]
    fun expireIdTokens() = idTokens.values.forEach { it.expires = Instant.now().minusSeconds(1) }

    /** The user of the request's bearer token: 401 when it is missing ([required]), unknown or expired. */
    fun user(r: Req, required: Boolean = true): User? {
        val header = r.headers.getFirst("Authorization")
            ?: if (required) throw HttpError(401, "unauthorized", "Missing bearer token") else return null
        val token = idTokens[header.removePrefix("Bearer").trim()]
            ?: throw HttpError(401, "invalid-token", "Unknown token")
        if (token.expires < Instant.now()) throw HttpError(401, "token-expired", "Token expired")
        return s.users.firstOrNull { it.id == token.userId } ?: throw HttpError(401, "invalid-token", "Account deleted")
    }

    private fun credentials(user: User): Res {
        val id = "id." + randomToken()
        val refresh = "rf." + randomToken()
        idTokens[id] = Token(user.id, Instant.now() + s.tokenLifetime)
        refreshTokens[refresh] = Token(user.id, Instant.now() + Duration.ofDays(30))
        return json(mapOf("idToken" to id, "refreshToken" to refresh))
    }

    private fun randomToken() = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    private fun normalizePhone(phone: String) = phone.filter { it.isDigit() || it == '+' }

    private fun phoneOf(body: Map<String, Any?>, key: String = "phoneNumber"): String {
        val raw = body.str(key)
        val phone = normalizePhone(raw)
        if (!Regex("\\+?[0-9]{8,15}").matches(phone) || raw.any { !it.isDigit() && it !in "+ -()" })
            bad("Unsupported phone number", "unsupported-phone-number")
        return phone
    }

    private fun checkPassword(password: String) {
        if (password.length < 8 || password.none(Char::isDigit) || password.none(Char::isLetter))
            bad("The password needs 8 characters with letters and digits", "weak-password")
    }

    private fun byPhone(phone: String) = s.users.firstOrNull { it.phone == phone }

    /** "Sends" a new SMS code: at most 3 per phone number in 10 minutes (429 too-many-sms-requests). */
    private fun sendSms(purpose: String, phone: String, payload: Map<String, Any?> = emptyMap()): Code {
        val window = Duration.ofMinutes(10)
        val sent = smsSent.getOrPut(phone) { mutableListOf() }.apply { removeIf { it < Instant.now() - window } }
        if (sent.size >= 3) {
            val remaining = Duration.between(Instant.now(), sent.first() + window).seconds.coerceAtLeast(1)
            throw HttpError(429, "too-many-sms-requests", "Too many SMS requests",
                mapOf("allowedAttempts" to 3, "remainingTime" to remaining, "limitWindow" to window.toMillis()))
        }
        sent += Instant.now()
        val code = Code("%06d".format(random.nextInt(1_000_000)), Instant.now() + Duration.ofMinutes(10), payload)
        codes["$purpose:$phone"] = code
        lastCodes[phone] = code.code
        println("[stub-server] SMS to $phone: your Makani code is ${code.code}")
        return code
    }

    /** Checks [given] against [code]: not-found, code-used, code-expired, code-misuse (5 wrong tries). */
    private fun redeem(code: Code?, given: String): Code {
        if (code == null) bad("No verification was started", "not-found")
        if (code.used) bad("The code was used already", "code-used")
        if (code.expires < Instant.now()) bad("The code has expired", "code-expired")
        if (code.failures >= 5) bad("Too many wrong codes", "code-misuse")
        if (code.code != given.trim()) {
            code.failures++
            bad("No such code", "not-found")
        }
        code.used = true
        return code
    }

    fun register(router: Router) {
        val api = "authentication/api"
        router.on("POST", "$api/signIn") { r ->
            val user = byPhone(phoneOf(r.obj))
            if (user == null || user.password != r.obj.str("password")) bad("Wrong phone number or password", "invalid-credentials")
            credentials(user)
        }
        router.on("POST", "$api/registration/start") { r ->
            val phone = phoneOf(r.obj)
            checkPassword(r.obj.str("password"))
            if (r.obj.str("firstName").isBlank()) bad("First name is required", "invalid-name")
            if (byPhone(phone) != null) throw HttpError(409, "account-exists", "An account with this phone number exists")
            sendSms("registration", phone, r.obj)
            NO_CONTENT
        }
        router.on("POST", "$api/registration/verify") { r ->
            val phone = phoneOf(r.obj)
            val code = redeem(codes["registration:$phone"], r.obj.str("code"))
            if (byPhone(phone) != null) throw HttpError(409, "account-exists", "An account with this phone number exists")
            val p = code.payload
            val user = User(s.newId("u"), phone, p.str("password"), p.str("firstName"), p.optStr("lastName").orEmpty())
            s.users += user
            credentials(user)
        }
        router.on("POST", "$api/recovery/start") { r ->
            val phone = phoneOf(r.obj)
            byPhone(phone) ?: notFound("No account with this phone number", "account-not-found")
            sendSms("recovery", phone)
            NO_CONTENT
        }
        router.on("POST", "$api/recovery/verify") { r ->
            val phone = phoneOf(r.obj)
            checkPassword(r.obj.str("password"))
            redeem(codes["recovery:$phone"], r.obj.str("code"))
            val user = byPhone(phone) ?: notFound("No account with this phone number", "account-not-found")
            user.password = r.obj.str("password")
            refreshTokens.values.removeIf { it.userId == user.id } // a new password ends the other sessions
            credentials(user)
        }
        router.on("POST", "$api/{provider}/signIn") { r ->
            val social = r.param("provider") + ":" + r.obj.str("providerToken")
            val user = s.users.firstOrNull { it.social == social } ?: notFound("No account for this login", "account-not-found")
            credentials(user)
        }
        router.on("POST", "$api/{provider}/registration") { r ->
            val social = r.param("provider") + ":" + r.obj.str("providerToken")
            if (s.users.any { it.social == social }) throw HttpError(409, "account-exists", "This login has an account")
            if (r.obj.str("firstName").isBlank()) bad("First name is required", "invalid-name")
            val user = User(s.newId("u"), null, null, r.obj.str("firstName"), r.obj.optStr("lastName").orEmpty())
            user.social = social
            s.users += user
            credentials(user)
        }
        router.on("POST", "$api/tokens/refresh") { r ->
            val token = refreshTokens.remove(r.obj.str("refreshToken"))
            if (token == null || token.expires < Instant.now()) bad("Invalid or expired refresh token", "invalid-refresh-token")
            credentials(s.users.firstOrNull { it.id == token.userId } ?: bad("Account deleted", "invalid-refresh-token"))
        }
        router.on("POST", "$api/accounts/me/phone-change-requests") { r ->
            val user = user(r)!!
            val phone = phoneOf(r.obj)
            if (s.users.any { it.phone == phone && it !== user }) throw HttpError(409, "phone-number-taken", "Phone number in use")
            val change = PhoneChange(s.newId("pc"), user.id, phone, sendSms("phone-change", phone))
            phoneChanges += change
            json(mapOf("id" to change.id), 201).let { Res(it.status, it.body, headers = mapOf("Location" to "${r.base}$api/accounts/me/phone-change-requests/${change.id}")) }
        }
        router.on("POST", "$api/accounts/me/phone-change-requests/{id}/confirm") { r ->
            val user = user(r)!!
            // The id the app passes is taken when known; otherwise the user's latest request is confirmed.
            val change = phoneChanges.lastOrNull { it.id == r.param("id") && it.userId == user.id }
                ?: phoneChanges.lastOrNull { it.userId == user.id && !it.code.used }
                ?: bad("No phone change was started", "unsuccessful-verification")
            redeem(change.code, r.obj.str("code"))
            if (s.users.any { it.phone == change.phone && it !== user }) throw HttpError(409, "phone-number-taken", "Phone number in use")
            user.phone = change.phone
            NO_CONTENT
        }
    }
}
