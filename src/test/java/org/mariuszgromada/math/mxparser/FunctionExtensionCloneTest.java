package org.mariuszgromada.math.mxparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class FunctionExtensionCloneTest {

    // a user's function extension: f(x) = x * x
    static class Square implements FunctionExtension {
        double x;

        public int getParametersNumber() {
            return 1;
        }

        public void setParameterValue(int index, double value) {
            x = value;
        }

        public String getParameterName(int index) {
            return "x";
        }

        public double calculate() {
            return x * x;
        }

        public FunctionExtension clone() {
            Square copy = new Square();
            copy.x = x;
            return copy;
        }
    }

    @Test
    public void defaultCloneReturnsTheExtensionsClone() throws Exception {
        Square extension = new Square();
        extension.setParameterValue(0, 3);

        // Calls the interface's default clone on the extension; it should return the extension's
        // own clone, a new object that still holds x = 3.
        FunctionExtension copy = (FunctionExtension) FunctionExtension$_CC.$default$clone(extension);

        assertNotSame(extension, copy);
        // 3 * 3 = 9 is exact in double arithmetic, so a tolerance of zero is enough.
        assertEquals(9, copy.calculate(), 0);
    }
}
