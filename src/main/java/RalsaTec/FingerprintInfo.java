package RalsaTec;

class FingerprintInfo extends SignatureSubpacket
{
    private int keyClass;
    private int algorithm;
    private ByteBuilder fingerprint = new ByteBuilder();

    public FingerprintInfo()
    {
        // The base class is initialised with 12 and false before the fields get their defaults.
        init( 12, false );
        keyClass = 0;
        algorithm = 0;
    }

    /**
     * @return The key class of the keys used with the key.
     */
    public int getKeyClass()
    {
        // Every getter calls ensureParsed() before reading a field, so values come from the parsed
        // data rather than from defaults.
        ensureParsed();
        return keyClass;
    }

    /**
     * @return The public-key algorithm of the key.
     */
    public int getAlgorithm()
    {
        ensureParsed();
        return algorithm;
    }

    /**
     * @return The fingerprint of the key.
     */
    public byte[] getFingerprint()
    {
        ensureParsed();
        return fingerprint.toByteArray();
    }

    /**
     * @return The length of the fingerprint of the key.
     */
    public int getFingerprintLength()
    {
        ensureParsed();
        return fingerprint.size();
    }

    @Override
    protected void writeBody( ByteBuilder out ) throws CodedException
    {
        // Written layout: one byte key class, one byte algorithm, then the fingerprint bytes.
        writeNumber( out, keyClass, 1 );
        writeNumber( out, algorithm, 1 );
        out.append( fingerprint.toByteArray(), fingerprint.size() );
    }

    @Override
    protected void parseBody() throws CodedException
    {
        keyClass = readNumber( 1 );
        algorithm = readNumber( 1 );
        // The buffer is cleared first so that a second parse does not append to old bytes.
        fingerprint.clear();
        // Reads a fixed 20 bytes, so a parsed fingerprint is always 20 bytes long.
        readBytes( fingerprint, 20 );
    }

    @Override
    public String toString()
    {
        // The base toString() fills text, and the lines below are appended to it.
        super.toString();
        text.append( "\r\n\t\t\tClass: " );
        text.append( getKeyClass() );
        text.append( "\r\n\t\t\tPublic-key Algorithm: " );
        text.append( PgpNames.algorithmName( getAlgorithm() ) );
        text.append( "\r\n\t\t\tFingerprint: " );
        PgpNames.appendHex( getFingerprint(), getFingerprintLength(), text );
        return text.getValue();
    }
}
