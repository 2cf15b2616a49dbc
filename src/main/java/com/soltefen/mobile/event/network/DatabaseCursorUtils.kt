package com.soltefen.mobile.event.network

import android.database.Cursor
import com.soltefen.mobile.logging.Logger
import com.google.android.gms.internal.measurement.ba_2
import com.google.android.gms.internal.measurement.fa_2
import app.core.z0_2
import java.io.ByteArrayOutputStream
import java.util.TreeMap
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.math.min
import v5.c_2
import z5.b_2

class DatabaseCursorUtils : z0_2, go.a_2, zm.j_2 {

    /** @inheritDoc */
    override fun c(): Any {
        // Each call returns a new, empty, sorted concurrent map.
        return ConcurrentSkipListMap<Any, Any>()
    }

    override fun zza(): Any {
        return (ba_2.b.get() as fa_2).c().toInt()
    }

    /** @inheritDoc  */
    override fun get(): Any {
        val instance = fm.a_2.e()
        dk.h_2.c(instance)
        return instance
    }

    companion object {

        /**
         * Reads up to cLimit from data,  as given (offset,size) and writes the result to dataStream.
         */
        @JvmStatic
        fun writeLimited(
            data: ByteArray,
            offset: Int,
            size: Int,
            cLimit: Int,
            dataStream: ByteArrayOutputStream,
            logger: Logger
        ): Boolean {
            var requestedWrite = 0
            return try {
                // The cap keeps the stream at or below cLimit: with size 100, cLimit 64 and 40
                // bytes already written, requestedWrite is 24, and the result is true because 76
                // bytes stay unwritten.
                requestedWrite = min(size, cLimit - dataStream.size())
                // Nothing is written when the stream already holds cLimit bytes or more, or when
                // size is zero.
                if (requestedWrite > 0) {
                    dataStream.write(data, offset, requestedWrite)
                }
                // Return whether there are more data to be read
                size > requestedWrite
            } catch (e: Exception) {
                // A failed write, such as an offset and length outside data, is logged and
                // reported as false, the same as having no more data.
                logger.log('e', "Failed writing to stream", e)
                false
            }
        }

        /**
         * Returns byteArray from given stream.
         *
         * @param stream  the output stream.
         *
         * @return byteArray data.
         */
        @JvmStatic
        fun toTrimmedByteArray(stream: ByteArrayOutputStream?, removeLastWS: Boolean): ByteArray {
            try {
                if (stream == null)
                    return ByteArray(0)
                var retValue: ByteArray = stream.toByteArray()
                try {
                    // Only one trailing byte is checked; for the bytes of "ab \n" the result is
                    // "ab ". Bytes 0x80 and above turn negative through toInt and are never
                    // treated as whitespace.
                    if (retValue.size != 0 && removeLastWS) {
                        val lastIndex = retValue.size - 1
                        if (Character.isWhitespace(retValue[lastIndex].toInt()))
                            // A trailing whitespace byte is removed by copying the array without
                            // its last byte.
                            retValue = retValue.copyOf(lastIndex)
                    }
                } catch (e: Exception) {
                    // Any failure while trimming yields an empty array, not the untrimmed bytes.
                    retValue = ByteArray(0)
                }
                return retValue
            }
            catch (e: Exception) {
                return ByteArray(0)
            }
        }

        @JvmStatic
        fun readForeignKeys(cursor: Cursor): List<c_2.c_3> {
            // Rows are read from the cursor's current position onward; the cursor is neither
            // rewound nor closed here, so the caller owns it.
            val idColumnIndex = cursor.getColumnIndex("id")
            val seqColumnIndex = cursor.getColumnIndex("seq")
            val fromColumnIndex = cursor.getColumnIndex("from")
            val toColumnIndex = cursor.getColumnIndex("to")
            // sorted() needs c_2.c_3 to be Comparable, so the returned order comes from its
            // compareTo, not from cursor order.
            return buildList {
                while (cursor.moveToNext()) {
                    val id: Int = cursor.getInt(idColumnIndex)
                    val seq: Int = cursor.getInt(seqColumnIndex)
                    val table: String = cursor.getString(fromColumnIndex)
                    val onDelete: String = cursor.getString(toColumnIndex)
                    add(c_2.c_3(table, id, seq, onDelete))
                }
            }.sorted()
        }

        @JvmStatic
        fun readIndexInfo(
            database: b_2,
            indexName: String,
            unique: Boolean
        ): c_2.d_2? {
            val cursor: Cursor = database.e("PRAGMA index_xinfo(`$indexName`)")
            return cursor.use {
                val seqnoColumnIndex = cursor.getColumnIndex("seqno")
                val cidColumnIndex = cursor.getColumnIndex("cid")
                val nameColumnIndex = cursor.getColumnIndex("name")
                val descColumnIndex = cursor.getColumnIndex("desc")
                if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                    return@use null
                }
                val columnsMap = TreeMap<Int, String>()
                val ordersMap = TreeMap<Int, String>()
                while (cursor.moveToNext()) {
                    val cid: Int = cursor.getInt(cidColumnIndex)
                    // In SQLite's index_xinfo a cid of -1 marks the rowid and -2 an expression, so
                    // only rows that refer to table columns are kept.
                    if (cid < 0) {
                        continue
                    }
                    val seq: Int = cursor.getInt(seqnoColumnIndex)
                    val columnName: String = cursor.getString(nameColumnIndex)
                    // A desc value of 1 marks a descending key column; zero or less maps to ASC.
                    val order: String = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                    // Keying both TreeMaps by seqno keeps columns and orders aligned and in index
                    // order, whatever order the rows arrive in: rows seqno 1 "b" then seqno 0 "a"
                    // give columns [a, b].
                    columnsMap.put(seq, columnName)
                    ordersMap.put(seq, order)
                }
                val columns = columnsMap.values.toList()
                val orders = ordersMap.values.toList()
                c_2.d_2(indexName, unique, columns, orders)
            }
        }
    }
}
