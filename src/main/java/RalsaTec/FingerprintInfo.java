package RalsaTec;

class FingerprintInfo extends SignatureSubpacket
{
    private int keyClass;
    private int algorithm;
    private ByteBuilder fingerprint = new ByteBuilder();

    public FingerprintInfo()
    {
        // The base class is initialised with 12 and false before the fields get their defaults.
        a( 12, false );
        keyClass = 0;
        algorithm = 0;
    }

    /**
     * @return The key class of the keys used with the key.
     */
    public int getKeyClass()
    {
        // Every getter calls U() before reading a field, so values come from the parsed data
        // rather than from defaults.
        U();
        return keyClass;
    }

    /**
     * @return The public-key algorithm of the key.
     */
    public int getAlgorithm()
    {
        U();
        return algorithm;
    }

    /**
     * @return The fingerprint of the key.
     */
    public byte[] getFingerprint()
    {
        U();
        return fingerprint.b();
    }

    /**
     * @return The length of the fingerprint of the key.
     */
    public int getFingerprintLength()
    {
        U();
        return fingerprint.d();
    }

    @Override
    protected void b( ByteBuilder bufferedWriter ) throws CodedException
    {
        // Written layout: one byte key class, one byte algorithm, then the fingerprint bytes.
        a( bufferedWriter, keyClass, 1 );
        a( bufferedWriter, algorithm, 1 );
        bufferedWriter.a( fingerprint.b(), fingerprint.d() );
    }

    @Override
    protected void j() throws CodedException
    {
        keyClass = g( 1 );
        algorithm = g( 1 );
        // The buffer is cleared first so that a second parse does not append to old bytes.
        fingerprint.c();
        // Reads a fixed 20 bytes, so a parsed fingerprint is always 20 bytes long.
        a( fingerprint, 20 );
    }

    @Override
    public String toString()
    {
        // The base toString() fills f, and the lines below are appended to it.
        super.toString();
        f.a( "\r\n\t\t\tClass: " );
        f.a( getKeyClass() );
        f.a( "\r\n\t\t\tPublic-key Algorithm: " );
        f.a( PgpNames.p( getAlgorithm() ) );
        f.a( "\r\n\t\t\tFingerprint: " );
        PgpNames.c( getFingerprint(), getFingerprintLength(), f );
        return f.a();
    }
}
