/*
 * Decides whether one input field looks like a password, username or one-time-code field from its
 * split tokens and its raw name and label. Static multilingual tables are built once in the static
 * initializer; containsKeyword searches plain keywords as substrings of tokens and other keywords
 * in name and label, while containsToken needs an exact token. isPasswordField and isOtpField join
 * both tests, isUsernameField adds a prefix rule, and the other public tables, such as search,
 * card, email and old or new password words, are exposed for further checks.
 */
package app.autofill.credentials;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FieldKeywords {
    /**
     * Exact words marking a confirm or repeat field; every member is also copied into
     * newPasswordWords.
     */
    public static final Set<String> confirmWords;
    public static final Set<String> emailTokens;
    /**
     * Holds phone and mobile words as well as email words, so a match covers either kind of
     * contact field.
     */
    public static final List<String> emailWords;
    /**
     * The four new-password phrases followed by every repeatWords entry; CollectionsKt.plus
     * returns an ArrayList, which the cast in the static block depends on.
     */
    public static final ArrayList<String> newPasswordPhrases;
    /**
     * Insertion-ordered union of the new and signup tokens followed by all confirmWords, so a
     * confirm word is also new-password evidence.
     */
    public static final LinkedHashSet<String> newPasswordWords;
    public static final List<String> oldPasswordPhrases;
    public static final Set<String> oldPasswordWords;
    public static final Set<String> otpTokens;
    public static final List<String> otpWords;
    /**
     * Matched by exact token equality in containsToken, so pw matches the token pw but not power.
     */
    public static final Set<String> passwordTokens;
    public static final List<String> passwordWords;
    /**
     * Exact tokens kept with the search words, covering query, filter, personal-name, postal-code
     * and birthday fields.
     */
    public static final Set<String> searchTokens;
    public static final List<String> searchWords;
    public static final Set<String> usernameTokens;
    public static final List<String> usernameWords;
    public static final List<String> cardWords;
    /**
     * Raw name and label are searched case-insensitively for keywords that contain a space or
     * non-plain letters.
     */
    public final String label;
    public final String name;
    /**
     * Compared case-sensitively by containsToken and by the username prefix test, so tokens must
     * be lower case to meet the lower-case tables.
     */
    public final List<String> tokens;

    /**
     * Multi-word and non-Latin repeat phrases, all appended after the four phrases in
     * newPasswordPhrases.
     */
    public static final List<String> repeatWords;

    public FieldKeywords(List<String> tokens, String name, String label) {
        this.tokens = tokens;
        this.name = name;
        this.label = label;
    }

    /**
     * Checks name before label; keyword sign in matches a label reading Sign In Here because case
     * is ignored.
     */
    public final boolean matchesAttribute(String keyword) {
        return StringsKt.contains(this.name, keyword, true) || StringsKt.contains(this.label, keyword, true);
    }

    public final boolean isPasswordField() {
        // One keyword hit by containsKeyword or one exact pass-style token is enough; keywords are
        // tried before tokens.
        return containsKeyword(passwordWords) || containsToken(passwordTokens);
    }

    public final boolean isUsernameField() {
        // A keyword match returns true at once; only then are the tokens tested, an empty list
        // giving false.
        if (!containsKeyword(usernameWords)) {
            List<String> tokenList = this.tokens;
            if (!tokenList.isEmpty()) {
                for (String token : tokenList) {
                    if (usernameTokens.contains(token)) {
                        return true;
                    }
                    // Longer tokens are also checked against each username token of at least four letters.
                    if (token.length() > 4) {
                        for (String userToken : usernameTokens) {
                            // Example: userlogin is longer than four letters and starts with user,
                            // so it matches; uid and usr are too short to serve as prefixes, and
                            // usermanual is excluded by name.
                            if (StringsKt.startsWith(token, userToken, false) && userToken.length() >= 4 && !token.equals("usermanual")) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final boolean containsKeyword(List<String> keywords) {
        boolean matched;
        // An empty list gives false without scanning; otherwise the first keyword that matches
        // ends the search.
        if (keywords != null && keywords.isEmpty()) {
            return false;
        }
        for (String keyword : keywords) {
            // Keywords with CJK or Cyrillic letters, or with spaces, are looked for in the name and label;
            // other keywords are looked for in the tokens.
            boolean plainWord = true;
            for (int index = 0; index < keyword.length(); index++) {
                char ch = keyword.charAt(index);
                // The bound U+2E80 also takes in Hangul and kana; accented Latin letters such as ñ
                // fall below both ranges, so keywords holding them stay plain and are searched in
                // tokens.
                if (ch > '\u2e80' || ('\u0400' <= ch && ch < '\u0500')) {
                    plainWord = false;
                    break;
                }
            }
            // A space forces the name and label path even for plain letters, so mot de passe is
            // never looked for in tokens.
            if (!plainWord || StringsKt.contains(keyword, ' ', false)) {
                matched = matchesAttribute(keyword);
            } else {
                matched = false;
                for (String token : this.tokens) {
                    // Case-insensitive substring test, so keyword login matches token userlogin
                    // and a plain keyword can hit inside a longer token.
                    if (StringsKt.contains(token, keyword, true)) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    public final boolean isOtpField() {
        return containsKeyword(otpWords) || containsToken(otpTokens);
    }

    public final boolean containsToken(Set<String> set) {
        List<String> list = this.tokens;
        // An empty token list gives false; otherwise a token counts only if it equals a set member
        // exactly, with case counted.
        if (list == null || !list.isEmpty()) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                if (set.contains((String) it.next())) {
                    return true;
                }
            }
        }
        return false;
    }
    static {
        // Tables are built in this order because newPasswordWords needs confirmSet and
        // newPasswordPhrases needs repeatList, both made earlier.
        List searchList = CollectionsKt.listOf(new String[]{"search", "query", "keyword", "captcha", "coupon", "promo", "voucher", "\u641c\u7d22", "\u641c\u5c0b", "\u67e5\u627e", "\u68c0\u7d22", "\u67e5\u8be2", "\u691c\u7d22", "\uac80\uc0c9", "buscar", "recherche", "suche", "\u043f\u043e\u0438\u0441\u043a", "\u9a8c\u8bc1\u7801\u56fe\u7247", "\u56fe\u5f62\u9a8c\u8bc1\u7801"});
        searchWords = searchList;
        searchTokens = SetsKt.setOf(new String[]{"q", "find", "filter", "zip", "zipcode", "postcode", "postal", "firstname", "lastname", "fullname", "birthday"});
        List cardList = CollectionsKt.listOf(new String[]{"cardnumber", "card number", "ccnum", "cc number", "cvv", "cvc", "cardholder", "creditcard", "credit card", "debitcard", "expiry", "expiration", "\u94f6\u884c\u5361", "\u4fe1\u7528\u5361", "\u5361\u53f7", "\u6301\u5361\u4eba", "\u6709\u6548\u671f", "\u5b89\u5168\u7801", "tarjeta", "kreditkarte", "carte bancaire", "cartao", "iban"});
        cardWords = cardList;
        List otpList = CollectionsKt.listOf(new String[]{"one time", "onetime", "verification code", "verificationcode", "verify code", "auth code", "authcode", "authenticator", "authentication code", "two factor", "twofactor", "two step", "2 step", "2step", "2fa", "mfa", "totp", "otp", "sms code", "security token", "verifizierungscode", "bestatigungscode", "code de verification", "codigo de verificacion", "codice di verifica", "\u52a8\u6001\u53e3\u4ee4", "\u52a8\u6001\u7801", "\u52a8\u6001\u5bc6\u7801", "\u4e24\u6b65\u9a8c\u8bc1", "\u4e8c\u6b21\u9a8c\u8bc1", "\u53cc\u91cd\u9a8c\u8bc1", "\u4e8c\u6b65\u9a8c\u8bc1", "\u8eab\u4efd\u9a8c\u8bc1\u5668", "\u8c37\u6b4c\u9a8c\u8bc1", "\u4e00\u6b21\u6027\u5bc6\u7801", "\u4e8c\u8981\u7d20", "\u30ef\u30f3\u30bf\u30a4\u30e0", "\u8a8d\u8a3c\u30b3\u30fc\u30c9", "\uc778\uc99d \ucf54\ub4dc", "\uc77c\ud68c\uc6a9"});
        otpWords = otpList;
        otpTokens = SetsKt.setOf(new String[]{"otp", "totp", "2fa", "mfa", "tfa"});
        List passwordList = CollectionsKt.listOf(new String[]{"password", "passwd", "passphrase", "passcode", "\u5bc6\u7801", "\u5bc6\u78bc", "\u53e3\u4ee4", "\u30d1\u30b9\u30ef\u30fc\u30c9", "\uc554\ud638", "\ube44\ubc00\ubc88\ud638", "contrase\u00f1a", "contrasena", "mot de passe", "motdepasse", "passwort", "kennwort", "senha", "\u043f\u0430\u0440\u043e\u043b\u044c", "wachtwoord", "has\u0142o", "haslo", "\u015fifre", "sifre", "parola", "l\u00f6senord", "losenord", "salasana", "adgangskode", "heslo", "jelsz\u00f3", "jelszo", "kata sandi", "m\u1eadt kh\u1ea9u"});
        passwordWords = passwordList;
        passwordTokens = SetsKt.setOf(new String[]{"pass", "pwd", "pw", "mdp", "pword", "passwd", "clave"});
        List usernameList = CollectionsKt.listOf(new String[]{"username", "userid", "user id", "user name", "login", "loginid", "signin", "sign in", "account", "uname", "\u7528\u6237\u540d", "\u7528\u6236\u540d", "\u767b\u5f55\u540d", "\u767b\u9304\u540d", "\u767b\u9646\u540d", "\u8d26\u53f7", "\u5e10\u53f7", "\u8cec\u865f", "\u5e33\u865f", "\u8d26\u6237", "\u5e33\u6236", "\u4f1a\u5458", "\u30e6\u30fc\u30b6\u30fc\u540d", "\u30e6\u30fc\u30b6\u30fcid", "\u30e6\u30fc\u30b6", "\u30ed\u30b0\u30a4\u30f3id", "\uc544\uc774\ub514", "\uc0ac\uc6a9\uc790", "usuario", "utilisateur", "identifiant", "benutzer", "nutzername", "anmeldename", "usu\u00e1rio", "\u043b\u043e\u0433\u0438\u043d", "\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044c", "gebruikersnaam", "u\u017cytkownik", "kullan\u0131c\u0131", "kullanici", "nome utente", "anv\u00e4ndar"});
        usernameWords = usernameList;
        usernameTokens = SetsKt.setOf(new String[]{"user", "uid", "usr", "acct", "member", "logon", "nick", "identifier"});
        List emailList = CollectionsKt.listOf(new String[]{"email", "e mail", "emailaddress", "\u90ae\u7bb1", "\u90f5\u7bb1", "\u90ae\u4ef6", "\u96fb\u5b50\u90f5\u4ef6", "\u7535\u5b50\u90ae\u4ef6", "\u30e1\u30fc\u30eb", "\uc774\uba54\uc77c", "correo", "courriel", "\u043f\u043e\u0447\u0442\u0430", "phone", "mobile", "telephone", "\u624b\u673a", "\u624b\u6a5f", "\u7535\u8bdd", "\u96fb\u8a71", "\u643a\u5e2f", "\ud734\ub300\ud3f0", "tel\u00e9fono", "telefono", "\u0442\u0435\u043b\u0435\u0444\u043e\u043d"});
        emailWords = emailList;
        emailTokens = SetsKt.setOf(new String[]{"mail", "tel", "cell", "gsm", "msisdn"});
        Set confirmSet = SetsKt.setOf(new String[]{"confirm", "confirmation", "confirmed", "repeat", "retype", "reenter", "again", "verify", "second", "bevestig"});
        confirmWords = confirmSet;
        List repeatList = CollectionsKt.listOf(new String[]{"re enter", "re type", "\u78ba\u8a8d", "\u786e\u8ba4", "\u91cd\u590d", "\u91cd\u8907", "\u518d\u6b21", "\u518d\u8f93\u5165", "\u91cd\u65b0\u8f93\u5165", "\ube44\ubc00\ubc88\ud638 \ud655\uc778", "\u043f\u043e\u0434\u0442\u0432\u0435\u0440", "\u043f\u043e\u0432\u0442\u043e\u0440", "confirmar", "confirmer", "best\u00e4tigen", "bestatigen"});
        repeatWords = repeatList;
        Set newTokens = SetsKt.setOf(new String[]{"new", "signup", "register", "registration", "create", "choose", "newpassword", "nueva", "nuevo", "nouveau", "neues", "novo", "nova"});
        Integer confirmCount = confirmSet instanceof Collection ? Integer.valueOf(confirmSet.size()) : null;
        // Sizes the set for both sources: 10 confirm words plus 13 new tokens give 23 entries,
        // which mapCapacity turns into a capacity that holds them without rehashing.
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(confirmCount != null ? confirmCount.intValue() + newTokens.size() : newTokens.size() * 2));
        // New tokens go in first and confirm words after; a word in both would keep its first
        // place, though none is shared in these tables.
        linkedHashSet.addAll(newTokens);
        CollectionsKt.addAll(linkedHashSet, confirmSet);
        newPasswordWords = linkedHashSet;
        newPasswordPhrases = (ArrayList) CollectionsKt.plus(CollectionsKt.listOf(new String[]{"\u65b0\u5bc6\u7801", "\u65b0\u5bc6\u78bc", "\u65b0\u3057\u3044", "\uc0c8 \ube44\ubc00\ubc88\ud638"}), repeatList);
        // Current-password words, paired below with phrases for multi-word and non-Latin forms.
        oldPasswordWords = SetsKt.setOf(new String[]{"current", "old", "existing", "previous", "actual", "ancien", "alt", "altes"});
        oldPasswordPhrases = CollectionsKt.listOf(new String[]{"\u5f53\u524d", "\u76ee\u524d", "\u65e7\u5bc6\u7801", "\u820a\u5bc6\u78bc", "\u539f\u5bc6\u7801", "\u539f\u5bc6\u78bc", "\u73b0\u6709", "\u73fe\u5728\u306e", "\uae30\uc874", "\u0442\u0435\u043a\u0443\u0449", "\u0441\u0442\u0430\u0440\u044b\u0439", "contrase\u00f1a actual", "mot de passe actuel"});
    }
}
