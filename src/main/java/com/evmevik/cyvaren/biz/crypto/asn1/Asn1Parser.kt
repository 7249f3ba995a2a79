package com.evmevik.cyvaren.biz.crypto.asn1

/**
 * Utility for parsing ASN.1 DER (Distinguished Encoding Rules) bytes
 * into structured [Node] instances.
 *
 * A [Scanner] is used to traverse binary input sequentially.
 *
 * Each node is parsed based on its [NodeID] tag byte:
 * - [NodeID.SEQUENCE] recursively parsed.
 * - [NodeID.INTEGER] data bytes wrapped in [Integer].
 * - [NodeID.NILL] zero-length [Nill] node.
 * - [NodeID.OBJECT] OID parsed as [Object].
 * - [NodeID.BITSTRING] raw bit data wrapped in [BitString].
 * - [NodeID.OCTETSTRING] raw byte data wrapped in [OctetString].
 *
 * @throws UnsupportedOperationException if an unsupported tag byte is encountered.
 */
internal class Asn1Parser {

    /**
     * Parses a single ASN.1 [Node] from the given [Scanner].
     */
    private fun parseNode(scanner: Scanner): Node {
        // Only single-byte tags are read; high-tag-number forms are not handled.
        val type = scanner.read(1).first()
        return when (type) {
            NodeID.SEQUENCE.byte -> {
                // Children are parsed from a copy of exactly length bytes, so a child cannot read
                // past its parent's end.
                val data = scanner.read(scanner.readLength())
                Sequence(parseNodes(data))
            }

            NodeID.INTEGER.byte -> {
                val length = scanner.readLength()
                Integer(scanner.read(length))
            }

            NodeID.NILL.byte -> {
                // Skip the zero length byte.
                scanner.read(1)
                Nill()
            }

            NodeID.OBJECT.byte -> {
                val length = scanner.readLength()
                Object(scanner.read(length))
            }

            NodeID.BITSTRING.byte -> {
                val length = scanner.readLength()
                BitString(scanner.read(length))
            }

            NodeID.OCTETSTRING.byte -> {
                val length = scanner.readLength()
                OctetString(scanner.read(length))
            }

            else -> {
                throw UnsupportedOperationException(
                    "Unsupported ASN.1 Type: $type"
                )
            }
        }
    }

    /**
     * Parses a sequence of ASN.1 nodes from raw byte data.
     */
    private fun parseNodes(data: ByteArray): List<Node> {
        val results = mutableListOf<Node>()
        val scanner = Scanner(data)
        // A child whose declared length runs past the sequence end throws IllegalArgumentException
        // from read.
        while (!scanner.isAtEnd()) {
            val node = parseNode(scanner)
            results.add(node)
        }
        return results
    }

    /**
     * Entry point for parsing ASN.1 data.
     */
    fun parse(data: ByteArray): Node {
        // Only the first node is parsed; bytes after it are ignored.
        val scanner = Scanner(data)
        return parseNode(scanner)
    }
}
