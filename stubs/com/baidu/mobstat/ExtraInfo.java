// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat): the ten extra values sent with crash reports.
package com.baidu.mobstat;

public class ExtraInfo {
    private final String[] values = new String[10];

    public void setV1(String value) { values[0] = value; }
    public void setV2(String value) { values[1] = value; }
    public void setV3(String value) { values[2] = value; }
    public void setV4(String value) { values[3] = value; }
    public void setV5(String value) { values[4] = value; }
    public void setV6(String value) { values[5] = value; }
    public void setV7(String value) { values[6] = value; }
    public void setV8(String value) { values[7] = value; }
    public void setV9(String value) { values[8] = value; }
    public void setV10(String value) { values[9] = value; }

    @Override
    public String toString() {
        return String.join(", ", values);
    }
}
