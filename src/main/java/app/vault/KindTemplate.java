/*
 * Describes, for each entry kind, which inputs to show, the password and URL labels, a title hint,
 * suggested extra field names and whether generation is allowed. TEMPLATES is built once at class
 * load and maps the four kind keys login, apikey, secret and note to their instances. equals,
 * hashCode and toString all cover every field, plus a showNotes value that has no field and is
 * always true. The five boolean accessors return the public fields of the same name.
 */
package app.vault;

import java.util.List;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class KindTemplate {
    /**
     * Each key equals its template's kind string. Map.get returns null for any other kind.
     */
    public static final Map<String, KindTemplate> TEMPLATES;
    public final String kind;
    public final boolean showUsername;
    public final boolean showUrl;
    public final boolean showPassword;
    public final boolean showTotp;
    public final String passwordLabel;
    public final String urlLabel;
    public final String titleHint;
    public final List<String> suggestedFields;
    public final boolean canGenerate;

    /**
     * Stores every argument as given. The suggestedFields reference is kept as passed, so a caller
     * that later changes that list changes this template too.
     */
    public KindTemplate(String kind, boolean showUsername, boolean showUrl, boolean showPassword, boolean showTotp, String passwordLabel, String urlLabel, String titleHint, List suggestedFields, boolean canGenerate) {
        this.kind = kind;
        this.showUsername = showUsername;
        this.showUrl = showUrl;
        this.showPassword = showPassword;
        this.showTotp = showTotp;
        this.passwordLabel = passwordLabel;
        this.urlLabel = urlLabel;
        this.titleHint = titleHint;
        this.suggestedFields = suggestedFields;
        this.canGenerate = canGenerate;
    }

    public final boolean canGenerate() {
        return this.canGenerate;
    }

    public final boolean showPassword() {
        return this.showPassword;
    }

    public final boolean showTotp() {
        return this.showTotp;
    }

    public final boolean showUrl() {
        return this.showUrl;
    }

    public final boolean showUsername() {
        return this.showUsername;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares kind, the four flags, both labels, the hint, the list and canGenerate in that
        // order, and stops at the first mismatch. The reference fields are dereferenced without
        // null checks, so they must be non-null.
        boolean result;
        if (this == o) {
            result = true;
        } else if (!(o instanceof KindTemplate)) {
            result = false;
        } else {
            final KindTemplate kindTemplate = (KindTemplate)o;
            if (!this.kind.equals(kindTemplate.kind)) {
                result = false;
            } else if (this.showUsername != kindTemplate.showUsername) {
                result = false;
            } else if (this.showUrl != kindTemplate.showUrl) {
                result = false;
            } else if (this.showPassword != kindTemplate.showPassword) {
                result = false;
            } else if (this.showTotp != kindTemplate.showTotp) {
                result = false;
            } else if (!this.passwordLabel.equals(kindTemplate.passwordLabel)) {
                result = false;
            } else if (!this.urlLabel.equals(kindTemplate.urlLabel)) {
                result = false;
            } else if (!this.titleHint.equals(kindTemplate.titleHint)) {
                result = false;
            } else if (!this.suggestedFields.equals(kindTemplate.suggestedFields)) {
                result = false;
            } else {
                result = (this.canGenerate == kindTemplate.canGenerate);
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold in field order. The Boolean.hashCode(true) term stands
        // for the constant showNotes, so it shifts every hash by the same amount and never
        // separates two templates.
        final int hash = ((((((((this.kind.hashCode() * 31 + Boolean.hashCode(this.showUsername)) * 31
                + Boolean.hashCode(this.showUrl)) * 31 + Boolean.hashCode(this.showPassword)) * 31
                + Boolean.hashCode(this.showTotp)) * 31 + Boolean.hashCode(true)) * 31 + this.passwordLabel.hashCode()) * 31
                + this.urlLabel.hashCode()) * 31 + this.titleHint.hashCode()) * 31;
        // suggestedFields and canGenerate are folded in last, so the hash depends on the same
        // fields equals compares.
        return Boolean.hashCode(this.canGenerate) + (this.suggestedFields.hashCode() + hash) * 31;
    }

    @Override
    public final String toString() {
        // showNotes is printed as a literal true because there is no field behind it.
        return "KindTemplate(kind=" + this.kind + ", showUsername=" + this.showUsername + ", showUrl=" + this.showUrl +
                ", showPassword=" + this.showPassword + ", showTotp=" + this.showTotp + ", showNotes=" + true +
                ", passwordLabel=" + this.passwordLabel + ", urlLabel=" + this.urlLabel + ", titleHint=" +
                this.titleHint + ", suggestedFields=" + this.suggestedFields + ", canGenerate=" + this.canGenerate +
                ")";
    }

    static {
        // login shows every input and allows generation. Like secret and note, it takes its
        // suggested fields from CollectionsKt.emptyList().
        final KindTemplate kindTemplate = new KindTemplate("login", true, true, true, true, "密码", "网址",
                "例如：GitHub", CollectionsKt.emptyList(), true);
        // mapOf keeps insertion order, so TEMPLATES iterates login, apikey, secret, note.
        final Pair loginPair = new Pair("login", kindTemplate);
        // apikey hides username and TOTP, shows URL and password, offers three suggested field
        // names and disallows generation.
        final KindTemplate kindTemplate2 = new KindTemplate("apikey", false, true, true, false, "密钥", "接口地址",
                "例如：OpenAI 生产环境", CollectionsKt.listOf(new String[]{"Key ID", "Environment", "Region"}), false);
        final Pair apikeyPair = new Pair("apikey", kindTemplate2);
        // secret shows only the password input but still allows generation. A URL label is set
        // even though showUrl is false.
        final KindTemplate kindTemplate3 = new KindTemplate("secret", false, false, true, false, "机密内容", "网址",
                "例如：路由器 PIN、软件许可证", CollectionsKt.emptyList(), true);
        final Pair secretPair = new Pair("secret", kindTemplate3);
        // note hides all four inputs, so both labels are empty strings.
        final KindTemplate kindTemplate4 = new KindTemplate("note", false, false, false, false, "", "",
                "例如：恢复码、备忘", CollectionsKt.emptyList(), false);
        // The map is built last, after all four templates exist.
        TEMPLATES = MapsKt.mapOf(loginPair, apikeyPair, secretPair,
                new Pair("note", kindTemplate4));
    }
}
