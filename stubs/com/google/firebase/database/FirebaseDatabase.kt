// Stand-in for firebase-database (com.google.firebase.database), which Maven Central does not serve: a
// small in-memory tree shared by the whole process. Writes (setValue) replace the node at their path;
// value listeners get the current value when added and again on every write that changes it, posted to
// the main looper as the real client does.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.lang.reflect.Modifier
import java.security.SecureRandom

class FirebaseDatabase private constructor() {
    val reference: DatabaseReference get() = DatabaseReference(emptyList())

    fun getReference(path: String): DatabaseReference = reference.child(path)

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

val Firebase.database: FirebaseDatabase get() = FirebaseDatabase.getInstance()

class DatabaseReference internal constructor(private val path: List<String>) {
    val key: String? get() = path.lastOrNull()

    // Splits on '/' and drops empty segments but accepts any characters, whereas the real client
    // throws a DatabaseException for a path containing '.', '#', '$', '[' or ']'.
    fun child(pathString: String): DatabaseReference =
        DatabaseReference(path + pathString.split('/').filter { it.isNotEmpty() })

    /** A child with a new unique key that sorts after the keys pushed before it. */
    fun push(): DatabaseReference = child(Tree.pushKey())

    fun setValue(value: Any?): Task<Void?> {
        Tree.write(path, Tree.toNode(value))
        // Returns an already completed Task, whereas the real one completes only once the server
        // has committed the write.
        return Tasks.forResult(null)
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        Tree.listen(path, listener)
        return listener
    }
}

/**
 * value holds lists as index-keyed maps, whereas the real client gives back a List for children
 * with integer keys.
 */
class DataSnapshot internal constructor(val key: String?, val value: Any?) {
    fun exists(): Boolean = value != null

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(valueType: Class<T>): T? {
        val v = value ?: return null
        val boxed = (valueType as Class<Any>).kotlin.javaObjectType as Class<T>
        // Only casts or converts numbers, and any other class gives a DatabaseException, whereas
        // the real client maps a map node onto a class with a no-argument constructor and matching
        // properties.
        return when {
            boxed.isInstance(v) -> boxed.cast(v)
            v is Number && boxed == java.lang.Integer::class.java -> v.toInt() as T
            v is Number && boxed == java.lang.Long::class.java -> v.toLong() as T
            v is Number && boxed == java.lang.Double::class.java -> v.toDouble() as T
            v is Number && boxed == java.lang.Float::class.java -> v.toFloat() as T
            else -> throw DatabaseException("Failed to convert value of type ${v.javaClass.name} to ${valueType.name}")
        }
    }
}

inline fun <reified T> DataSnapshot.getValue(): T? = getValue(T::class.java)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

class DatabaseError(val code: Int, val message: String, val details: String = "") {
    fun toException(): DatabaseException = DatabaseException("Firebase Database error: $message")
}

class DatabaseException(message: String) : RuntimeException(message)

private object Tree {
    private const val PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
    private val random = SecureRandom()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var root: Any? = null
    private val listeners = mutableListOf<Pair<List<String>, ValueEventListener>>()
    private var lastPushTime = 0L
    private var lastPushSerial = 0L

    /** 8 characters of time, then 12 characters of a per-millisecond serial and random bits. */
    @Synchronized
    fun pushKey(): String {
        val now = System.currentTimeMillis()
        lastPushSerial = if (now == lastPushTime) lastPushSerial + 1 else random.nextInt(1 shl 24).toLong()
        lastPushTime = now
        fun encode(n: Long, length: Int) =
            (length - 1 downTo 0).map { PUSH_CHARS[((n shr (6 * it)) and 63).toInt()] }.joinToString("")
        return encode(now, 8) + encode(lastPushSerial, 6) + encode(random.nextLong(), 6)
    }

    /** Plain data as stored: String/Boolean/Long/Double, maps of them; lists and objects become maps. */
    fun toNode(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Long, is Double -> value
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Float -> value.toDouble()
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.mapNotNull { (k, v) -> toNode(v)?.let { k.toString() to it } }.toMap().ifEmpty { null }
        is Collection<*> -> toNode(value.withIndex().associate { (i, v) -> i.toString() to v })
        else -> toNode(value.javaClass.methods
            .filter { !Modifier.isStatic(it.modifiers) && it.parameterCount == 0 && it.name != "getClass" }
            .filter { (it.name.startsWith("get") && it.name.length > 3) || (it.name.startsWith("is") && it.returnType == Boolean::class.javaPrimitiveType) }
            .associate { it.name.removePrefix("get").removePrefix("is").replaceFirstChar(Char::lowercase) to it.invoke(value) })
    }

    private fun read(path: List<String>): Any? = path.fold(root) { node, k -> (node as? Map<*, *>)?.get(k) }

    private fun replaced(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        val map = (node as? Map<*, *>)?.entries?.associate { it.key as String to it.value }?.toMutableMap() ?: mutableMapOf()
        val child = replaced(map[path[0]], path.drop(1), value)
        if (child == null) map.remove(path[0]) else map[path[0]] = child
        return map.ifEmpty { null }
    }

    private fun deliver(path: List<String>, listener: ValueEventListener, value: Any?) {
        val snapshot = DataSnapshot(path.lastOrNull(), value)
        mainHandler.post { listener.onDataChange(snapshot) }
    }

    @Synchronized
    fun write(path: List<String>, value: Any?) {
        val affected = listeners.filter { (p, _) -> p.take(path.size) == path || path.take(p.size) == p }
            .map { Triple(it.first, it.second, read(it.first)) }
        root = replaced(root, path, value)
        for ((p, listener, before) in affected) read(p).let { if (it != before) deliver(p, listener, it) }
    }

    @Synchronized
    fun listen(path: List<String>, listener: ValueEventListener) {
        listeners += path to listener
        deliver(path, listener, read(path))
    }
}
