package app.autofill.credentials

/** Classifies form fields by their autofill hints. */
object FieldClassifier {

    val DEFAULT_CLASSIFICATION = Classification(FieldRole.IGNORED, FieldHintSource.NONE)

    private val USERNAME_HINTS = setOf("username", "newusername", "login", "userid")
    private val EMAIL_HINTS = setOf("emailaddress", "email", "phone", "phonenumber", "phonenational", "telephone", "mobile")
    private val CURRENT_PASSWORD_HINTS = setOf("currentpassword")
    private val PASSWORD_HINTS = setOf("password", "passwd")
    private val NEW_PASSWORD_HINTS = setOf("newpassword")
    private val ONE_TIME_CODE_HINTS = setOf("onetimecode", "smsotpcode", "otp", "totp", "onetimepassword")

    /** Personal, address and other hints that are recognized but classified as ignored. */
    private val ADDRESS_HINTS = setOf("name", "givenname", "familyname", "additionalname", "honorificprefix", "honorificsuffix", "nickname", "organization", "organizationtitle", "streetaddress", "addressline1", "addressline2", "addressline3", "addresslevel1", "addresslevel2", "addresslevel3", "addresslevel4", "country", "countryname", "postalcode", "postaladdress", "postaladdressextended", "postaladdresscountry", "postaladdressregion", "postaladdresslocality", "bday", "birthday", "birthdate", "bdayday", "bdaymonth", "bdayyear", "sex", "gender", "language", "url", "photo", "impp", "transactionamount", "transactioncurrency", "search")

    /**
     * Classifies by the first of [fragments] whose normalized form (lowercased, without `-`,
     * `_`, space and `.`) names a known hint; null when none does. Plain password hints are
     * refined by [classifyByFormHints].
     */
    fun classifyByKeywords(fragments: List<String>, evidence: FieldHintSource, tokens: FieldKeywords): Classification? {
        for (fragment in fragments) {
            // E.g. "New-Password", "new_password" and "new.password" all become "newpassword".
            val keyword = fragment.lowercase().filter { it !in " -_." }
            // The first fragment that matches decides; later fragments are not examined.
            when (keyword) {
                in NEW_PASSWORD_HINTS -> return Classification(FieldRole.NEW_PASSWORD, evidence)
                in CURRENT_PASSWORD_HINTS -> return Classification(FieldRole.PASSWORD, evidence)
                in PASSWORD_HINTS -> return classifyByFormHints(tokens, evidence)
                in ONE_TIME_CODE_HINTS -> return Classification(FieldRole.ONE_TIME_CODE, evidence)
                in ADDRESS_HINTS -> return Classification(FieldRole.IGNORED, evidence)
                in USERNAME_HINTS -> return Classification(FieldRole.USERNAME, evidence)
                // Email and phone hints count as a weak username.
                in EMAIL_HINTS -> return Classification(FieldRole.USERNAME, evidence, weak = true)
            }
            // Length over 2 leaves a bare "cc" unclassified; "ccnumber" becomes CREDIT_CARD. This
            // runs before the address prefixes, so "ccaddress" is a card field too.
            if (keyword.startsWith("cc") && keyword.length > 2) return Classification(FieldRole.CREDIT_CARD, evidence)
            // Prefixes catch variants absent from the sets, e.g. "addresscity" or "birthplace", as
            // ignored.
            if (keyword.startsWith("address") || keyword.startsWith("bday") || keyword.startsWith("birth") || keyword.startsWith("postal")) return Classification(FieldRole.IGNORED, evidence)
            if (keyword.startsWith("creditcard") || keyword.startsWith("debitcard")) return Classification(FieldRole.CREDIT_CARD, evidence)
            // Covers telephone variants such as "telnational" as a weak username.
            if (keyword.startsWith("tel")) return Classification(FieldRole.USERNAME, evidence, weak = true)
        }
        // Null when no fragment matches, including for an empty list.
        return null
    }

    /**
     * Refines a plain password hint from the form's tokens: a new-password declaration wins
     * (flagged confirm when the form also declares a confirmation), then current-password
     * evidence; otherwise the field stays a PASSWORD flagged ambiguous.
     */
    private fun classifyByFormHints(tokens: FieldKeywords, evidence: FieldHintSource): Classification {
        // New-password evidence is checked first, so a form declaring both new and old passwords
        // yields NEW_PASSWORD.
        val createDeclared = tokens.containsToken(FieldKeywords.newPasswordWords) ||
            FieldKeywords.newPasswordPhrases.any { tokens.matchesAttribute(it) }
        if (createDeclared) {
            // Confirm is evaluated only for new passwords; a current-password result never carries
            // it.
            val confirm = tokens.containsToken(FieldKeywords.confirmWords) ||
                FieldKeywords.repeatWords.any { tokens.matchesAttribute(it) }
            return Classification(FieldRole.NEW_PASSWORD, evidence, confirm = confirm)
        }
        val declaredCurrent = tokens.containsToken(FieldKeywords.oldPasswordWords) ||
            FieldKeywords.oldPasswordPhrases.any { tokens.matchesAttribute(it) }
        if (declaredCurrent) {
            return Classification(FieldRole.PASSWORD, evidence)
        }
        // Neither declared: stays PASSWORD but flagged ambiguous.
        return Classification(FieldRole.PASSWORD, evidence, ambiguousPassword = true)
    }
}
