import calc.CalcParser;
import calc.CalcVisitor;
import com.landavex.javapg.runtime.messaging.MessageBuilder;
import com.landavex.javapg.runtime.messaging.MessagePrinter;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Leaf;
import com.landavex.javapg.runtime.tree.Node;

import java.io.StringReader;

/**
 * Parses the expression given on the command line with the parser JavaPG writes for Calc.pg and
 * prints its value, computed by a visitor.
 */
public class Calc extends CalcVisitor
{
    /** The value of the node visited last. */
    private long value;

    public void visitNUMBER(Leaf arg)
    {
        value = Long.parseLong(arg.getLexeme());
    }

    public void visitSum(InnerNode arg)
    {
        fold(arg);
    }

    public void visitProduct(InnerNode arg)
    {
        fold(arg);
    }

    /**
     * The children are an operand, then pairs of an operator and an operand.
     */
    private void fold(InnerNode arg)
    {
        arg.getChildAt(0).accept(this);
        long result = value;
        for (int i = 1; i < arg.size(); i += 2)
        {
            arg.getChildAt(i + 1).accept(this);
            switch (arg.getChildAt(i).getType())
            {
                case PLUS: result += value; break;
                case MINUS: result -= value; break;
                case TIMES: result *= value; break;
                default: result /= value; break;
            }
        }
        value = result;
    }

    public static void main(String[] args)
    {
        MessagePrinter printer = new MessagePrinter(System.out);
        Node root = new CalcParser(new MessageBuilder("com.landavex.javapg.Messages", printer))
                .parse(new StringReader(args[0]));
        if (root != null)
        {
            Calc calc = new Calc();
            root.accept(calc);
            System.out.println(args[0] + " = " + calc.value);
        }
    }
}
