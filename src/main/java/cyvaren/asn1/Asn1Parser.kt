/*
 * Decodes tag-length-value bytes into Asn1Node trees, using Asn1Reader for positioned reads. Each
 * node starts with a one-byte tag, and sequences recurse into their contents. Tags other than the
 * six handled ones throw UnsupportedOperationException.
 */
package cyvaren.asn1

import com.evmevik.cyvaren.biz.crypto.asn1.NodeID

class Asn1Parser {
    /**
     * Reads only the first node and ignores any bytes after it; empty input throws
     * IllegalArgumentException from the reader.
     */
    fun parse(data: ByteArray): Asn1Node {
        val reader = Asn1Reader(data)
        return parseNode(reader)
    }

    fun parseAll(data: ByteArray): List<Asn1Node> {
        val reader = Asn1Reader(data)
        val nodes = mutableListOf<Asn1Node>()
        while (!reader.isAtEnd()) {
            nodes.add(parseNode(reader))
        }
        return nodes
    }

    private fun parseNode(reader: Asn1Reader): Asn1Node {
        val tag = reader.readBytes(1).first()
        return when {
            tag == NodeID.SEQUENCE.byte -> {
                val length = reader.readLength()
                // Children are parsed by a new reader over exactly these bytes, so they cannot run
                // into siblings; zero length gives an empty sequence.
                val contents = reader.readBytes(length)
                SequenceNode(parseAll(contents))
            }

            tag == NodeID.INTEGER.byte -> {
                val length = reader.readLength()
                IntegerNode(reader.readBytes(length))
            }

            tag == NodeID.NILL.byte -> {
                // The byte after a NULL tag is skipped, not read as a length.
                reader.readBytes(1)
                NullNode()
            }

            tag == NodeID.OBJECT.byte -> {
                val length = reader.readLength()
                ObjectIdentifierNode(reader.readBytes(length))
            }

            tag == NodeID.BITSTRING.byte -> {
                val length = reader.readLength()
                BitStringNode(reader.readBytes(length))
            }

            tag == NodeID.OCTETSTRING.byte -> {
                val length = reader.readLength()
                OctetStringNode(reader.readBytes(length))
            }

            else -> throw UnsupportedOperationException("Unsupported ASN.1 Type: ${tag}")
        }
    }
}
