/*
 * A plain mutable holder whose fields may be null. Each field number matches its form key, so
 * info03 is sent as Info03 and info09 as Info09.
 */
package m3;

/**
 * The register info sent to the push server as Info01-Info09 and kept as JSON in REG_INFO.
 * info01 is the system code (app name), info02 the register type (app type); info03-info09 are
 * the mobile number, company id, office id, user id, user name, job title id and brand.
 */
public final class RegisterInfo {
    public String info01;
    public String info02;
    public String info03;
    public String info04;
    public String info05;
    public String info06;
    public String info07;
    public String info08;
    public String info09;
}
