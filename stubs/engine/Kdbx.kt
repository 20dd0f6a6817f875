// Part of the core's JVM replacement (stubs/): the vault's KDBX 4 file. KeePassJava2 does the
// format's binary layer and crypto (outer header, Argon2d key derivation, AES, HMAC blocks, inner
// header with the attachments, ChaCha20 for protected values); this file holds the vault model and
// its KeePass XML (groups, entries with history, custom data, tags, times, recycle bin).
package engine

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.zip.GZIPInputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.linguafranca.pwdb.Credentials
import org.linguafranca.pwdb.SerializableDatabase
import org.linguafranca.pwdb.kdbx.KdbxHeader
import org.linguafranca.pwdb.kdbx.KdbxKeyFile
import org.linguafranca.pwdb.kdbx.KdbxSerializer
import org.linguafranca.pwdb.kdbx.KdbxStreamFormat
import org.linguafranca.pwdb.security.Argon2
import org.linguafranca.pwdb.security.StreamEncryptor
import org.linguafranca.pwdb.security.VariantDictionary
import org.w3c.dom.Document
import org.w3c.dom.Element

/** A string of an entry; [protected] values are stream-encrypted in the file. */
class Str(val value: String, val protected: Boolean = false)

class Entry(val id: String = UUID.randomUUID().toString()) {
    var groupId = ""
    val strings = LinkedHashMap<String, Str>()
    /** Attachments by name; the byte arrays are never changed in place. */
    val binaries = LinkedHashMap<String, ByteArray>()
    val custom = LinkedHashMap<String, String>()
    var tags = listOf<String>()
    var created = 0L
    var modified = 0L
    var expires = 0L
    var history = mutableListOf<Entry>()

    fun str(name: String) = strings[name]?.value ?: ""

    fun set(name: String, value: String, protected: Boolean = false) {
        if (value.isEmpty() && name !in STANDARD) strings.remove(name) else strings[name] = Str(value, protected)
    }

    var kind: String
        get() = custom[KIND] ?: "login"
        set(value) { custom[KIND] = value }

    /** A deep copy (attachment bytes shared), with or without its history. */
    fun copy(withHistory: Boolean = true): Entry = Entry(id).also {
        it.groupId = groupId
        it.strings.putAll(strings)
        it.binaries.putAll(binaries)
        it.custom.putAll(custom)
        it.tags = tags
        it.created = created
        it.modified = modified
        it.expires = expires
        if (withHistory) it.history = history.mapTo(mutableListOf()) { h -> h.copy(false) }
    }

    /** Takes the content of [from]: strings, attachments, custom data, tags, expiry. */
    fun setContent(from: Entry) {
        strings.clear()
        strings.putAll(from.strings)
        binaries.clear()
        binaries.putAll(from.binaries)
        custom.clear()
        custom.putAll(from.custom)
        tags = from.tags
        expires = from.expires
    }

    /** What the user edits, for diffs: strings, attachments, tags, expiry, kind. */
    fun fingerprint(): String {
        val md = MessageDigest.getInstance("SHA-256")
        fun add(s: String) = md.update((s.length.toString() + ":" + s).toByteArray())
        strings.toSortedMap().forEach { (k, v) -> add(k); add(v.value) }
        binaries.toSortedMap().forEach { (k, v) -> add(k); md.update(v) }
        tags.forEach(::add)
        add(expires.toString())
        add(kind)
        return Base64.getEncoder().encodeToString(md.digest())
    }

    companion object {
        const val KIND = "moonpassword.kind"
        const val PREVIOUS_GROUP = "moonpassword.previous_group"
        const val TITLE = "Title"
        const val USERNAME = "UserName"
        const val PASSWORD = "Password"
        const val URL = "URL"
        const val NOTES = "Notes"
        const val OTP = "otp"
        val STANDARD = setOf(TITLE, USERNAME, PASSWORD, URL, NOTES)
    }
}

class Group(val id: String = UUID.randomUUID().toString(), var name: String, var parentId: String) {
    var notes = ""
    var created = 0L
    var modified = 0L

    fun copy() = Group(id, name, parentId).also { it.notes = notes; it.created = created; it.modified = modified }
}

/** The decrypted vault: groups and entries by id (parents by id, root's parent ""). */
class Model(val rootId: String) {
    var name = ""
    var recycleBinId = ""
    val groups = LinkedHashMap<String, Group>()
    val entries = LinkedHashMap<String, Entry>()

    fun copy(): Model = Model(rootId).also { m ->
        m.name = name
        m.recycleBinId = recycleBinId
        groups.values.forEach { m.groups[it.id] = it.copy() }
        entries.values.forEach { m.entries[it.id] = it.copy() }
    }

    /** True for the recycle bin and the groups inside it. */
    fun groupInTrash(id: String): Boolean {
        var g = groups[id]
        while (g != null) {
            if (g.id == recycleBinId) return true
            g = groups[g.parentId]
        }
        return false
    }

    fun inTrash(e: Entry) = groupInTrash(e.groupId)

    /** The display path below the root, e.g. `Work/Servers`. */
    fun path(id: String): String {
        val names = ArrayList<String>()
        var g = groups[id]
        while (g != null && g.id != rootId) {
            names.add(0, g.name)
            g = groups[g.parentId]
        }
        return names.joinToString("/")
    }

    companion object {
        fun empty(name: String, now: Long) = UUID.randomUUID().toString().let { id ->
            Model(id).also {
                it.name = name
                it.groups[id] = Group(id, name, "").apply { created = now; modified = now }
            }
        }
    }
}

/** Argon2 levels of vault.create (MiB, iterations, parallelism). */
enum class KdfLevel(val memoryMiB: Long, val iterations: Long, val parallelism: Int) {
    LOW(32, 3, 2), STANDARD(64, 3, 2), HIGH(128, 4, 2);

    /** Argon2d parameters with a fresh salt. */
    fun params(): VariantDictionary = Argon2.getInstance().createKdfParameters().also {
        it.putULong("M", memoryMiB shl 20)
        it.putULong("I", iterations)
        it.putUInt("P", parallelism)
    }

    companion object {
        fun of(name: String): KdfLevel? = if (name.isBlank()) STANDARD else values().find { it.name.equals(name.trim(), true) }
    }
}

/**
 * The master key: SHA-256 over SHA-256(password) (when not empty) and the key file's key (KeePass
 * rules: an XML key file's data, 32 raw bytes, 64 hex digits, or else SHA-256 of the file).
 */
class MasterKey(password: String, val keyFile: ByteArray?) : Credentials {
    private val key: ByteArray

    init {
        val sha = { b: ByteArray -> MessageDigest.getInstance("SHA-256").digest(b) }
        val parts = ByteArrayOutputStream()
        if (password.isNotEmpty()) parts.write(sha(password.toByteArray()))
        if (keyFile != null) parts.write(keyFileKey(keyFile, sha))
        key = sha(parts.toByteArray())
    }

    override fun getKey(): ByteArray = key.clone()

    fun sameAs(other: MasterKey) = MessageDigest.isEqual(key, other.key)

    private fun keyFileKey(bytes: ByteArray, sha: (ByteArray) -> ByteArray): ByteArray {
        val text = String(bytes, Charsets.ISO_8859_1).trim()
        if (text.startsWith("<") && text.contains("KeyFile")) {
            KdbxKeyFile.load(ByteArrayInputStream(bytes))?.let { return it }
        }
        if (bytes.size == 32) return bytes
        if (bytes.size == 64 && text.all { it in "0123456789abcdefABCDEF" }) {
            return ByteArray(32) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        }
        return sha(bytes)
    }
}

/** An opened file: its model, KDF parameters and the derived key (kept to save without a KDF). */
class Opened(val model: Model, val kdf: VariantDictionary, val transformed: ByteArray, val version: Int)

object Kdbx {
    private val ARGON2D = UUID.fromString("ef636ddf-8c29-444b-91f7-a9a403e30a0c")
    private val AES_KDF = UUID.fromString("c9d9f39a-628a-4460-bf74-0d08c18a4fea")
    private const val EPOCH_OFFSET = 62135596800L // seconds from 0001-01-01 to 1970-01-01

    /** The outer header; VAULT_UNSUPPORTED when the bytes are no KDBX file or use a KDF that isn't supported. */
    fun header(input: InputStream): KdbxHeader {
        val header = try {
            KdbxSerializer.readOuterHeader(input, KdbxHeader())
        } catch (e: Exception) {
            throw CoreError("VAULT_UNSUPPORTED", "not a KDBX file")
        }
        val kdf = header.kdfParameters
        if (kdf != null) {
            val uuid = kdf.get("\$UUID")?.asUuid()
            if (uuid != ARGON2D && uuid != AES_KDF) throw CoreError("VAULT_UNSUPPORTED", "key derivation $uuid")
            if (uuid == ARGON2D && ((kdf.get("M")?.asLong() ?: 0) > (1L shl 30) || (kdf.get("I")?.asLong() ?: 0) < 1)) {
                throw CoreError("VAULT_UNSUPPORTED", "Argon2 parameters out of range")
            }
        }
        return header
    }

    /** `{memory_mib, iterations, parallelism}` of an Argon2 file, else null. */
    fun kdfInfo(kdf: VariantDictionary?): org.json.JSONObject? {
        if (kdf?.get("\$UUID")?.asUuid() != ARGON2D) return null
        return org.json.JSONObject()
            .put("memory_mib", kdf.mustGet("M").asLong() shr 20)
            .put("iterations", kdf.mustGet("I").asLong())
            .put("parallelism", kdf.mustGet("P").asInteger())
    }

    /** Decrypts and parses a KDBX file; VAULT_WRONG_CREDENTIALS when [key] doesn't open it. */
    fun open(bytes: ByteArray, key: MasterKey): Opened {
        header(ByteArrayInputStream(bytes))
        val header = KeyedHeader(4, null)
        val payload = Payload()
        try {
            KdbxStreamFormat(header).load(payload, key, ByteArrayInputStream(bytes))
        } catch (e: Exception) {
            throw CoreError("VAULT_WRONG_CREDENTIALS", "the credentials don't open the file")
        }
        val model = try {
            Xml.read(payload)
        } catch (e: Exception) {
            throw CoreError("VAULT_WRONG_CREDENTIALS", "the file is damaged")
        }
        val kdf = header.kdfParameters ?: KdfLevel.STANDARD.params()
        return Opened(model, kdf, header.transformed!!, header.version)
    }

    /**
     * Writes [model] as KDBX 4 (AES, Argon2d with [kdf], ChaCha20 inner stream). A [transformed] key
     * derived earlier with the same [kdf] saves without running the KDF; the key used is returned.
     */
    fun write(model: Model, key: MasterKey, kdf: VariantDictionary, transformed: ByteArray?, out: OutputStream): ByteArray {
        val header = KeyedHeader(4, transformed)
        header.kdfParameters = kdf
        val payload = Payload()
        payload.model = model
        // The library takes the binaries for the inner header before it asks for the XML.
        for (e in model.entries.values) {
            for (v in (e.history + e).flatMap { it.binaries.values }) {
                payload.pool.getOrPut(hash(v)) { payload.binaries.add(v); payload.binaries.size - 1 }
            }
        }
        KdbxStreamFormat(header).save(payload, key, out)
        return header.transformed!!
    }

    private fun hash(bytes: ByteArray) = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(bytes))

    /** The library's header, remembering the derived key of the first use. */
    private class KeyedHeader(version: Int, var transformed: ByteArray?) : KdbxHeader(version) {
        override fun getTransformedKeyDigest(key: ByteArray): ByteArray =
            transformed ?: super.getTransformedKeyDigest(key).also { transformed = it }
    }

    /** The XML payload handed to and from the library, with the inner header's binaries. */
    private class Payload : SerializableDatabase {
        var xml = ByteArray(0)
        var model: Model? = null
        var encryptor: StreamEncryptor? = null
        private var headerHash: ByteArray? = null
        val binaries = ArrayList<ByteArray>()
        val pool = HashMap<String, Int>()

        override fun load(input: InputStream): SerializableDatabase {
            xml = input.readBytes()
            // KDBX 3.1 keeps the header's hash in Meta, which the library checks after this.
            Regex("<HeaderHash>([^<]*)</HeaderHash>").find(String(xml, Charsets.UTF_8))?.let {
                headerHash = Base64.getMimeDecoder().decode(it.groupValues[1])
            }
            return this
        }

        override fun save(output: OutputStream) = Xml.write(model!!, this, output)

        override fun getEncryption() = encryptor

        override fun setEncryption(encryption: StreamEncryptor?) {
            encryptor = encryption
        }

        override fun getHeaderHash() = headerHash

        override fun setHeaderHash(hash: ByteArray?) {
            headerHash = hash
        }

        override fun addBinary(index: Int, bytes: ByteArray) {
            while (binaries.size <= index) binaries.add(ByteArray(0))
            binaries[index] = bytes
        }

        override fun getBinary(index: Int) = binaries[index]

        override fun getBinaryCount() = binaries.size
    }

    /** KeePass XML: the model to and from the payload. */
    private object Xml {
        fun write(model: Model, payload: Payload, out: OutputStream) {
            val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
            val enc = payload.encryptor!!
            fun Element.add(name: String, text: String? = null): Element =
                doc.createElement(name).also { child -> if (text != null) child.textContent = xmlSafe(text); appendChild(child) }
            fun Element.times(created: Long, modified: Long, expires: Long) = add("Times").apply {
                add("CreationTime", time(created))
                add("LastModificationTime", time(modified))
                add("LastAccessTime", time(modified))
                add("ExpiryTime", time(if (expires > 0) expires else created))
                add("Expires", if (expires > 0) "True" else "False")
                add("UsageCount", "0")
                add("LocationChanged", time(modified))
            }
            fun Element.entry(e: Entry, history: Boolean) {
                add("Entry").apply {
                    add("UUID", uuid(e.id))
                    add("IconID", "0")
                    add("Tags", e.tags.joinToString(";"))
                    times(e.created, e.modified, e.expires)
                    for ((k, v) in e.strings) {
                        add("String").apply {
                            add("Key", k)
                            add("Value").apply {
                                if (v.protected) {
                                    setAttribute("Protected", "True")
                                    textContent = Base64.getEncoder().encodeToString(enc.encrypt(v.value.toByteArray()))
                                } else {
                                    textContent = xmlSafe(v.value)
                                }
                            }
                        }
                    }
                    for ((k, v) in e.binaries) {
                        val ref = payload.pool.getValue(hash(v))
                        add("Binary").apply { add("Key", k); add("Value").setAttribute("Ref", ref.toString()) }
                    }
                    if (e.custom.isNotEmpty()) {
                        add("CustomData").apply { e.custom.forEach { (k, v) -> add("Item").apply { add("Key", k); add("Value", v) } } }
                    }
                    if (history) add("History").apply { e.history.forEach { entry(it, false) } }
                }
            }
            fun Element.group(g: Group) {
                add("Group").apply {
                    add("UUID", uuid(g.id))
                    add("Name", g.name)
                    add("Notes", g.notes)
                    add("IconID", if (g.id == model.recycleBinId) "43" else "48")
                    times(g.created, g.modified, 0)
                    add("IsExpanded", "True")
                    model.entries.values.filter { it.groupId == g.id }.forEach { entry(it, true) }
                    model.groups.values.filter { it.parentId == g.id }.forEach { group(it) }
                }
            }
            val file = doc.createElement("KeePassFile").also { doc.appendChild(it) }
            file.add("Meta").apply {
                add("Generator", "MoonPassword")
                add("DatabaseName", model.name)
                add("RecycleBinEnabled", "True")
                add("RecycleBinUUID", uuid(model.recycleBinId.ifEmpty { UUID(0, 0).toString() }))
                add("HistoryMaxItems", HISTORY_MAX.toString())
            }
            file.add("Root").apply {
                group(model.groups.getValue(model.rootId))
                add("DeletedObjects")
            }
            TransformerFactory.newInstance().newTransformer().transform(DOMSource(doc), StreamResult(out))
        }

        fun read(payload: Payload): Model {
            val factory = DocumentBuilderFactory.newInstance()
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            val doc: Document = factory.newDocumentBuilder().parse(ByteArrayInputStream(payload.xml))
            // Protected values are decrypted in document order, as the inner stream runs.
            val all = doc.getElementsByTagName("*")
            for (i in 0 until all.length) {
                val el = all.item(i) as Element
                if (el.getAttribute("Protected").equals("True", true)) {
                    val plain = payload.encryptor!!.decrypt(Base64.getMimeDecoder().decode(el.textContent.trim()))
                    el.textContent = if (el.tagName == "Binary") Base64.getEncoder().encodeToString(plain) else String(plain, Charsets.UTF_8)
                }
            }
            val file = doc.documentElement
            val meta = file.child("Meta")
            // KDBX 3.1 keeps attachments in Meta/Binaries.
            meta?.child("Binaries")?.children("Binary")?.forEach { b ->
                var bytes = Base64.getMimeDecoder().decode(b.textContent.trim())
                if (b.getAttribute("Compressed").equals("True", true)) bytes = GZIPInputStream(ByteArrayInputStream(bytes)).readBytes()
                payload.addBinary(b.getAttribute("ID").toInt(), bytes)
            }
            val root = file.child("Root")?.child("Group") ?: throw IllegalStateException("no root group")
            val model = Model(id(root.text("UUID")))
            model.name = meta?.text("DatabaseName").orEmpty()
            val bin = meta?.text("RecycleBinUUID").orEmpty()
            fun readEntry(el: Element, groupId: String): Entry = Entry(id(el.text("UUID"))).also { e ->
                e.groupId = groupId
                el.children("String").forEach { s ->
                    val v = s.child("Value")
                    e.strings[s.text("Key")] = Str(v?.textContent.orEmpty(), v?.getAttribute("Protected").equals("True", true))
                }
                el.children("Binary").forEach { b ->
                    val ref = b.child("Value")?.getAttribute("Ref")?.toIntOrNull()
                    if (ref != null && ref < payload.binaries.size) e.binaries[b.text("Key")] = payload.binaries[ref]
                }
                el.child("CustomData")?.children("Item")?.forEach { e.custom[it.text("Key")] = it.text("Value") }
                e.tags = el.text("Tags").split(';', ',').map { it.trim() }.filter { it.isNotEmpty() }
                el.child("Times")?.let { t ->
                    e.created = parseTime(t.text("CreationTime"))
                    e.modified = parseTime(t.text("LastModificationTime"))
                    if (t.text("Expires").equals("True", true)) e.expires = parseTime(t.text("ExpiryTime"))
                }
                el.child("History")?.children("Entry")?.forEach { e.history.add(readEntry(it, groupId)) }
            }
            fun readGroup(el: Element, parentId: String) {
                val g = Group(id(el.text("UUID")), el.text("Name"), parentId)
                g.notes = el.text("Notes")
                el.child("Times")?.let { g.created = parseTime(it.text("CreationTime")); g.modified = parseTime(it.text("LastModificationTime")) }
                model.groups[g.id] = g
                el.children("Entry").forEach { model.entries[id(it.text("UUID"))] = readEntry(it, g.id) }
                el.children("Group").forEach { readGroup(it, g.id) }
            }
            readGroup(root, "")
            if (bin.isNotEmpty()) id(bin).takeIf { it in model.groups }?.let { model.recycleBinId = it }
            return model
        }

        /** Drops the characters that XML 1.0 can't hold (KeePass does the same). */
        private fun xmlSafe(s: String) = s.replace(NOT_XML, "")

        private val NOT_XML = Regex("[^\\u0009\\u000A\\u000D\\u0020-\\uD7FF\\uE000-\\uFFFD\\x{10000}-\\x{10FFFF}]")

        private fun Element.children(name: String): List<Element> {
            val list = ArrayList<Element>()
            var n = firstChild
            while (n != null) {
                if (n is Element && n.tagName == name) list.add(n)
                n = n.nextSibling
            }
            return list
        }

        private fun Element.child(name: String) = children(name).firstOrNull()

        private fun Element.text(name: String) = child(name)?.textContent.orEmpty()

        private fun uuid(id: String): String {
            val u = UUID.fromString(id)
            return Base64.getEncoder().encodeToString(
                ByteBuffer.allocate(16).putLong(u.mostSignificantBits).putLong(u.leastSignificantBits).array(),
            )
        }

        private fun id(b64: String): String {
            val bytes = try {
                Base64.getMimeDecoder().decode(b64.trim())
            } catch (e: IllegalArgumentException) {
                ByteArray(0)
            }
            if (bytes.size != 16) return UUID.randomUUID().toString()
            val buf = ByteBuffer.wrap(bytes)
            return UUID(buf.long, buf.long).toString()
        }

        /** KDBX 4 times: Base64 of little-endian seconds since 0001-01-01. */
        private fun time(epochS: Long): String = Base64.getEncoder().encodeToString(
            ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(epochS + EPOCH_OFFSET).array(),
        )

        private fun parseTime(s: String): Long {
            val t = s.trim()
            if (t.isEmpty()) return 0
            if (t.contains('-')) return runCatching { Instant.parse(t).epochSecond }.getOrDefault(0)
            val bytes = runCatching { Base64.getDecoder().decode(t) }.getOrNull() ?: return 0
            if (bytes.size != 8) return 0
            return (ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).long - EPOCH_OFFSET).coerceAtLeast(0)
        }
    }

    const val HISTORY_MAX = 10
}
