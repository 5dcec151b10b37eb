/*
 * Builds the fixed tables for a table-driven parser and hands them, with a lexer class and a
 * message reporter, to the AbstractLALRParser constructor. Static initializers fill nodes,
 * actionTables, stateActions, gotoTable and reductionTable when the class loads, before any
 * constructor body runs. The only use of these arrays in this class is passing them to the
 * superclass. actionTables is never passed on directly; it is reached only through stateActions,
 * whose entries point at its rows. Every instance receives the same static arrays, so the tables
 * are shared by all parsers of this class.
 */
package com.landavex.javapg.generated;

import com.landavex.javapg.generated.node.NT_Basic;
import com.landavex.javapg.generated.node.NT_BasicPattern;
import com.landavex.javapg.generated.node.NT_CharSet;
import com.landavex.javapg.generated.node.NT_CharSetDef;
import com.landavex.javapg.generated.node.NT_CharSetElem;
import com.landavex.javapg.generated.node.NT_CharSetItem;
import com.landavex.javapg.generated.node.NT_ClassDecl;
import com.landavex.javapg.generated.node.NT_Elem;
import com.landavex.javapg.generated.node.NT_Element;
import com.landavex.javapg.generated.node.NT_ExternalLexer;
import com.landavex.javapg.generated.node.NT_Group;
import com.landavex.javapg.generated.node.NT_Keyword;
import com.landavex.javapg.generated.node.NT_LexerBody;
import com.landavex.javapg.generated.node.NT_LexerSpec;
import com.landavex.javapg.generated.node.NT_Modifier;
import com.landavex.javapg.generated.node.NT_PackageSpec;
import com.landavex.javapg.generated.node.NT_ParserGen;
import com.landavex.javapg.generated.node.NT_ParserSpec;
import com.landavex.javapg.generated.node.NT_Pattern;
import com.landavex.javapg.generated.node.NT_PrecList;
import com.landavex.javapg.generated.node.NT_Rhs;
import com.landavex.javapg.generated.node.NT_Rule;
import com.landavex.javapg.generated.node.NT_Seq;
import com.landavex.javapg.generated.node.NT_Term;
import com.landavex.javapg.generated.node.NT_TokSeq;
import com.landavex.javapg.generated.node.NT_TokenDecl;
import com.landavex.javapg.generated.node.NT_TokenSet;
import com.landavex.javapg.generated.node.NT_TokenSpec;
import com.landavex.javapg.generated.node.NT_VisitorSpec;
import com.landavex.javapg.generated.node.T_ANY;
import com.landavex.javapg.generated.node.T_ASTERISK;
import com.landavex.javapg.generated.node.T_AT;
import com.landavex.javapg.generated.node.T_ATBOL;
import com.landavex.javapg.generated.node.T_CHAR;
import com.landavex.javapg.generated.node.T_DELETABLE;
import com.landavex.javapg.generated.node.T_IDENT;
import com.landavex.javapg.generated.node.T_IGNORABLE;
import com.landavex.javapg.generated.node.T_INSENSITIVE;
import com.landavex.javapg.generated.node.T_KWERROR;
import com.landavex.javapg.generated.node.T_KWSKIP;
import com.landavex.javapg.generated.node.T_OPT;
import com.landavex.javapg.generated.node.T_PLUS;
import com.landavex.javapg.generated.node.T_PRECIOUS;
import com.landavex.javapg.generated.node.T_PREDEF;
import com.landavex.javapg.generated.node.T_START;
import com.landavex.javapg.generated.node.T_STRING;
import com.landavex.javapg.generated.node.T_TOKEN;
import com.landavex.javapg.generated.node.T_VARIABLE;
import com.landavex.javapg.generated.node.T_WEAK;
import com.landavex.javapg.runtime.lalr.AbstractLALRParser;
import com.landavex.javapg.runtime.lexer.base.ILexer;
import com.landavex.javapg.runtime.messaging.MessageReporter;
import com.landavex.javapg.runtime.tree.Node;

/**
 * Automatically generated LALR parser
 */ 
 
public class PGenParser extends AbstractLALRParser
{
    /**
     * constructor  
     */
    public PGenParser(final MessageReporter rep, Class<? extends ILexer> lexerClass)
    {
        // Lets the caller choose the lexer class. The superclass takes the lexer class first and
        // the reporter second, the reverse of this constructor's parameter order, so the arguments
        // must not be swapped when this call is edited. The four table arguments are static fields
        // that the class initializer has already filled.
        super(lexerClass, rep, nodes, stateActions, gotoTable, reductionTable);
    }

    /**
     * constructor
     */
    public PGenParser(final MessageReporter rep)
    {
        // Same as the other constructor but with PGenLexer fixed as the lexer class, so callers
        // that pass only a reporter always get that lexer.
        super(PGenLexer.class, rep, nodes, stateActions, gotoTable, reductionTable);
    }
    
//
// Nodes
//
   
 private static Node[] nodes;
 
 /**
  * Slots 0 to 19 hold T_ token classes and slots 20 to 63 hold NT_ classes, with 15 slots in that
  * upper range left null: 22, 25, 27, 28, 30, 35, 37, 43, 47, 49, 51, 54, 56, 59 and 61. These
  * gaps line up with reductionTable, where a triple's first value is -1 exactly when its second
  * value plus 20 hits a null slot here, so filling or emptying a slot needs the matching triples
  * changed too.
  */
 static
 {
     // The size 64 equals 20 token slots plus 44, the row count of gotoTable; reductionTable's
     // second values run up to 43 and, when a triple's first value is not -1, that first value is
     // the second value plus 20, an index into this array.
     nodes = new Node[64];
     
     // Positions here must not shift: reductionTable names entries by index, for example the
     // triple 55,35,6 points at slot 55, which holds NT_Rule.
     nodes[0] = new T_IDENT();
     nodes[1] = new T_PREDEF();
     nodes[2] = new T_CHAR();
     nodes[3] = new T_STRING();
     nodes[4] = new T_KWSKIP();
     nodes[5] = new T_KWERROR();
     nodes[6] = new T_TOKEN();
     nodes[7] = new T_ANY();
     nodes[8] = new T_VARIABLE();
     nodes[9] = new T_PRECIOUS();
     nodes[10] = new T_WEAK();
     nodes[11] = new T_DELETABLE();
     nodes[12] = new T_IGNORABLE();
     nodes[13] = new T_INSENSITIVE();
     nodes[14] = new T_START();
     nodes[15] = new T_ASTERISK();
     nodes[16] = new T_ATBOL();
     nodes[17] = new T_OPT();
     nodes[18] = new T_PLUS();
     nodes[19] = new T_AT();
     // The NT_ classes start at slot 20, and reductionTable's triple 20,0,3 is the one that names
     // this slot; its second value 0 plus 20 gives 20.
     nodes[20] = new NT_ParserGen();
     nodes[21] = new NT_PackageSpec();
     // Slot 22 is left null, so the triples in reductionTable whose second value is 2 (2 plus 20
     // is 22) carry -1 as their first value: -1,2,0 and -1,2,3.
     nodes[23] = new NT_LexerSpec();
     nodes[24] = new NT_ExternalLexer();
     nodes[26] = new NT_LexerBody();
     nodes[29] = new NT_ParserSpec();
     nodes[31] = new NT_VisitorSpec();
     nodes[32] = new NT_TokenSet();
     nodes[33] = new NT_CharSetDef();
     nodes[34] = new NT_CharSet();
     nodes[36] = new NT_CharSetElem();
     nodes[38] = new NT_CharSetItem();
     nodes[39] = new NT_TokenSpec();
     nodes[40] = new NT_Modifier();
     nodes[41] = new NT_TokenDecl();
     nodes[42] = new NT_Group();
     nodes[44] = new NT_Keyword();
     nodes[45] = new NT_Pattern();
     nodes[46] = new NT_BasicPattern();
     nodes[48] = new NT_Seq();
     nodes[50] = new NT_Term();
     nodes[52] = new NT_Basic();
     nodes[53] = new NT_PrecList();
     nodes[55] = new NT_Rule();
     nodes[57] = new NT_ClassDecl();
     nodes[58] = new NT_Rhs();
     nodes[60] = new NT_TokSeq();
     nodes[62] = new NT_Element();
     nodes[63] = new NT_Elem();
 } 

//
// Actiontables
//
    
private static short[][] actionTables;

/**
 * Each row holds an even number of shorts, read as pairs, and ends with a pair whose first value
 * is -1. In every row the first values of the pairs before that terminator rise strictly and lie
 * from 0 to 39. The value after -1 is either 0 or negative.
 */
static
{
    // 159 distinct rows; stateActions has 199 entries, so many states share a row. The largest
    // index used, 158, must stay one below this size.
    actionTables = new short[159][];
                        
    // Row 0 has a single pair before the -1 terminator. Rows such as 4, 11 and 13 consist of the
    // terminator pair only, so their whole content is the value after -1.
    actionTables[  0] = new short[]{27,16576,-1,0};
    // Row 1 is the only row keyed on 0 and the only one whose pair before the terminator carries a
    // negative second value; the second values of all other pairs are positive.
    actionTables[  1] = new short[]{0,-16384,-1,0};
    actionTables[  2] = new short[]{23,16450,-1,0};
    actionTables[  3] = new short[]{25,16389,-1,0};
    // A two-value row: nothing precedes the -1, so this row reduces to its final value alone.
    actionTables[  4] = new short[]{-1,-32767};
    actionTables[  5] = new short[]{2,16390,-1,0};
    actionTables[  6] = new short[]{36,16391,-1,0};
    actionTables[  7] = new short[]{28,16447,-1,0};
    actionTables[  8] = new short[]{2,16428,11,16438,13,16436,16,16437,-1,0};
    actionTables[  9] = new short[]{2,16428,13,16436,16,16437,-1,0};
    actionTables[ 10] = new short[]{37,16395,-1,0};
    actionTables[ 11] = new short[]{-1,-32766};
    // Row 12 repeats row 9's three pairs exactly but ends with a non-zero value instead of 0. This
    // shows that two rows may share every pair and still differ, so rows cannot be merged just
    // because their pairs match.
    actionTables[ 12] = new short[]{2,16428,13,16436,16,16437,-1,-32765};
    actionTables[ 13] = new short[]{-1,-32764};
    actionTables[ 14] = new short[]{2,16399,-1,0};
    actionTables[ 15] = new short[]{34,16422,39,16425,-1,0};
    actionTables[ 16] = new short[]{39,16401,-1,0};
    actionTables[ 17] = new short[]{2,16420,9,16421,34,16417,-1,0};
    actionTables[ 18] = new short[]{32,16403,-1,0};
    actionTables[ 19] = new short[]{-1,-32763};
    actionTables[ 20] = new short[]{38,16406,-1,-32762};
    actionTables[ 21] = new short[]{-1,-32761};
    actionTables[ 22] = new short[]{-1,-32760};
    actionTables[ 23] = new short[]{-1,-32759};
    actionTables[ 24] = new short[]{2,16420,9,16421,34,16417,-1,-32758};
    actionTables[ 25] = new short[]{-1,-32757};
    actionTables[ 26] = new short[]{17,16415,19,16414,20,16416,-1,-32756};
    actionTables[ 27] = new short[]{-1,-32755};
    actionTables[ 28] = new short[]{-1,-32754};
    actionTables[ 29] = new short[]{35,16419,-1,0};
    actionTables[ 30] = new short[]{-1,-32753};
    actionTables[ 31] = new short[]{-1,-32752};
    actionTables[ 32] = new short[]{2,16423,-1,0};
    actionTables[ 33] = new short[]{35,16424,-1,0};
    actionTables[ 34] = new short[]{-1,-32751};
    actionTables[ 35] = new short[]{32,16427,-1,0};
    actionTables[ 36] = new short[]{-1,-32750};
    actionTables[ 37] = new short[]{34,16422,39,16433,-1,0};
    actionTables[ 38] = new short[]{39,16430,-1,0};
    actionTables[ 39] = new short[]{32,16432,-1,0};
    actionTables[ 40] = new short[]{32,16435,-1,0};
    actionTables[ 41] = new short[]{-1,-32749};
    actionTables[ 42] = new short[]{-1,-32748};
    actionTables[ 43] = new short[]{2,16439,-1,0};
    actionTables[ 44] = new short[]{33,16442,-1,-32747};
    actionTables[ 45] = new short[]{32,16441,-1,0};
    actionTables[ 46] = new short[]{-1,-32746};
    actionTables[ 47] = new short[]{2,16443,-1,0};
    actionTables[ 48] = new short[]{-1,-32745};
    actionTables[ 49] = new short[]{37,16446,-1,0};
    actionTables[ 50] = new short[]{-1,-32744};
    actionTables[ 51] = new short[]{2,16448,-1,0};
    actionTables[ 52] = new short[]{32,16449,-1,0};
    actionTables[ 53] = new short[]{-1,-32743};
    actionTables[ 54] = new short[]{2,16451,-1,0};
    actionTables[ 55] = new short[]{31,16573,36,16453,-1,0};
    actionTables[ 56] = new short[]{-1,-32742};
    actionTables[ 57] = new short[]{22,16543,26,16564,-1,-32741};
    actionTables[ 58] = new short[]{22,16543,-1,-32741};
    // Row 59 is the longest row, with nine pairs. Row 62 lists the same nine pairs but a non-zero
    // final value, the same relation as between rows 9 and 12.
    actionTables[ 59] = new short[]{2,16492,6,16486,7,16460,8,16495,10,16502,11,16501,14,16500,15,16503,24,16533,-1,0};
    actionTables[ 60] = new short[]{37,16457,-1,0};
    actionTables[ 61] = new short[]{-1,-32740};
    actionTables[ 62] = new short[]{2,16492,6,16486,7,16460,8,16495,10,16502,11,16501,14,16500,15,16503,24,16533,-1,-32739};
    actionTables[ 63] = new short[]{-1,-32738};
    actionTables[ 64] = new short[]{2,16475,3,16476,4,16477,5,16480,18,16463,21,16481,34,16482,-1,0};
    actionTables[ 65] = new short[]{32,16462,-1,0};
    actionTables[ 66] = new short[]{-1,-32737};
    actionTables[ 67] = new short[]{2,16475,3,16476,4,16477,5,16480,21,16481,34,16482,-1,0};
    actionTables[ 68] = new short[]{-1,-32736};
    actionTables[ 69] = new short[]{38,16467,-1,-32735};
    actionTables[ 70] = new short[]{-1,-32734};
    actionTables[ 71] = new short[]{-1,-32733};
    actionTables[ 72] = new short[]{-1,-32732};
    actionTables[ 73] = new short[]{2,16475,3,16476,4,16477,5,16480,21,16481,34,16482,-1,-32731};
    actionTables[ 74] = new short[]{-1,-32730};
    actionTables[ 75] = new short[]{17,16415,19,16414,20,16416,-1,-32729};
    actionTables[ 76] = new short[]{-1,-32728};
    actionTables[ 77] = new short[]{-1,-32727};
    // Row 78 ends with the same value as row 77 but adds a pair starting with 29; rows 139 and 142
    // relate the same way.
    actionTables[ 78] = new short[]{29,16478,-1,-32727};
    actionTables[ 79] = new short[]{4,16479,-1,0};
    actionTables[ 80] = new short[]{-1,-32726};
    actionTables[ 81] = new short[]{35,16484,-1,0};
    actionTables[ 82] = new short[]{-1,-32725};
    actionTables[ 83] = new short[]{32,16488,-1,0};
    actionTables[ 84] = new short[]{2,16492,8,16495,-1,0};
    actionTables[ 85] = new short[]{32,16491,-1,0};
    actionTables[ 86] = new short[]{39,16493,-1,0};
    actionTables[ 87] = new short[]{-1,-32724};
    actionTables[ 88] = new short[]{2,16496,-1,0};
    actionTables[ 89] = new short[]{-1,-32723};
    actionTables[ 90] = new short[]{32,16498,-1,0};
    actionTables[ 91] = new short[]{-1,-32722};
    actionTables[ 92] = new short[]{-1,-32721};
    actionTables[ 93] = new short[]{-1,-32720};
    actionTables[ 94] = new short[]{24,16504,-1,0};
    actionTables[ 95] = new short[]{2,16505,-1,0};
    actionTables[ 96] = new short[]{39,16506,-1,0};
    actionTables[ 97] = new short[]{36,16508,-1,0};
    actionTables[ 98] = new short[]{2,16529,12,16524,14,16514,-1,-32719};
    actionTables[ 99] = new short[]{37,16510,-1,0};
    actionTables[100] = new short[]{32,16511,-1,-32718};
    actionTables[101] = new short[]{-1,-32717};
    actionTables[102] = new short[]{-1,-32716};
    actionTables[103] = new short[]{2,16520,12,16515,-1,0};
    actionTables[104] = new short[]{2,16516,-1,0};
    actionTables[105] = new short[]{39,16517,-1,0};
    actionTables[106] = new short[]{5,16518,-1,0};
    actionTables[107] = new short[]{32,16519,-1,0};
    actionTables[108] = new short[]{-1,-32715};
    actionTables[109] = new short[]{39,16521,-1,0};
    actionTables[110] = new short[]{5,16522,-1,0};
    actionTables[111] = new short[]{32,16523,-1,0};
    actionTables[112] = new short[]{-1,-32714};
    actionTables[113] = new short[]{2,16525,-1,0};
    actionTables[114] = new short[]{39,16526,-1,0};
    actionTables[115] = new short[]{5,16527,-1,0};
    actionTables[116] = new short[]{32,16528,-1,0};
    actionTables[117] = new short[]{39,16530,-1,0};
    actionTables[118] = new short[]{5,16531,-1,0};
    actionTables[119] = new short[]{32,16532,-1,0};
    actionTables[120] = new short[]{-1,-32713};
    actionTables[121] = new short[]{2,16534,-1,0};
    actionTables[122] = new short[]{39,16535,-1,0};
    actionTables[123] = new short[]{36,16537,-1,0};
    actionTables[124] = new short[]{37,16539,-1,0};
    actionTables[125] = new short[]{32,16540,-1,-32712};
    actionTables[126] = new short[]{-1,-32718};
    actionTables[127] = new short[]{-1,-32711};
    actionTables[128] = new short[]{2,16544,-1,0};
    actionTables[129] = new short[]{39,16545,-1,0};
    actionTables[130] = new short[]{2,16561,3,16562,4,16558,5,16563,-1,0};
    actionTables[131] = new short[]{32,16547,-1,0};
    actionTables[132] = new short[]{-1,-32710};
    actionTables[133] = new short[]{30,16550,-1,-32709};
    actionTables[134] = new short[]{-1,-32708};
    actionTables[135] = new short[]{-1,-32707};
    actionTables[136] = new short[]{38,16555,-1,-32706};
    actionTables[137] = new short[]{-1,-32705};
    actionTables[138] = new short[]{-1,-32704};
    actionTables[139] = new short[]{29,16559,-1,-32703};
    actionTables[140] = new short[]{4,16560,-1,0};
    actionTables[141] = new short[]{-1,-32702};
    actionTables[142] = new short[]{-1,-32703};
    actionTables[143] = new short[]{2,16565,-1,0};
    actionTables[144] = new short[]{32,16566,-1,0};
    actionTables[145] = new short[]{-1,-32701};
    actionTables[146] = new short[]{37,16569,-1,0};
    actionTables[147] = new short[]{-1,-32700};
    actionTables[148] = new short[]{32,16572,-1,0};
    actionTables[149] = new short[]{-1,-32699};
    actionTables[150] = new short[]{2,16574,-1,0};
    actionTables[151] = new short[]{31,16573,-1,-32698};
    actionTables[152] = new short[]{-1,-32697};
    actionTables[153] = new short[]{2,16577,-1,0};
    actionTables[154] = new short[]{31,16580,-1,-32696};
    actionTables[155] = new short[]{32,16579,-1,0};
    actionTables[156] = new short[]{-1,-32695};
    actionTables[157] = new short[]{2,16581,-1,0};
    // Last row; its index 158 is the top of the 159-slot array, so adding a row means raising that
    // size and pointing some stateActions entry at it.
    actionTables[158] = new short[]{-1,-32694};
}

//
// State actions
// 
    
private static short[][] stateActions;

/**
 * Each of the 199 entries is a reference to an actionTables row, not a copy, so states whose rows
 * are identical share one array. For example, states 17, 22, 33, 41, 46 and 49 all point at row
 * 17, and writing into that row would change all six states. This block reads actionTables and
 * must stay below the block that fills it. Static initializers run top to bottom, so moving this
 * block above would index a null array and fail class initialization with a NullPointerException.
 */
static
{    
    // 199 slots. Every value in gotoTable lies from 1 to 198, which keeps it within this array's
    // bounds.
    stateActions = new short[199][];
    
    // States 0 to 21 map one-to-one onto rows 0 to 21. From state 22 on, states reuse earlier
    // rows, so a state number and its row number drift apart; by the end, state 198 uses row 158.
    stateActions[  0] = actionTables[  0];
    stateActions[  1] = actionTables[  1];
    stateActions[  2] = actionTables[  2];
    stateActions[  3] = actionTables[  3];
    stateActions[  4] = actionTables[  4];
    stateActions[  5] = actionTables[  5];
    stateActions[  6] = actionTables[  6];
    stateActions[  7] = actionTables[  7];
    stateActions[  8] = actionTables[  8];
    stateActions[  9] = actionTables[  9];
    stateActions[ 10] = actionTables[ 10];
    stateActions[ 11] = actionTables[ 11];
    stateActions[ 12] = actionTables[ 12];
    stateActions[ 13] = actionTables[ 13];
    stateActions[ 14] = actionTables[ 14];
    stateActions[ 15] = actionTables[ 15];
    stateActions[ 16] = actionTables[ 16];
    stateActions[ 17] = actionTables[ 17];
    stateActions[ 18] = actionTables[ 18];
    stateActions[ 19] = actionTables[ 19];
    stateActions[ 20] = actionTables[ 20];
    stateActions[ 21] = actionTables[ 21];
    // First reuse: state 22 takes row 17 instead of a row of its own, and state 23 likewise reuses
    // row 20.
    stateActions[ 22] = actionTables[ 17];
    stateActions[ 23] = actionTables[ 20];
    stateActions[ 24] = actionTables[ 22];
    stateActions[ 25] = actionTables[ 23];
    stateActions[ 26] = actionTables[ 24];
    stateActions[ 27] = actionTables[ 25];
    stateActions[ 28] = actionTables[ 26];
    stateActions[ 29] = actionTables[ 27];
    stateActions[ 30] = actionTables[ 28];
    // States 30, 31 and 32 all share row 28; states 177 to 179 later do the same with row 142.
    stateActions[ 31] = actionTables[ 28];
    stateActions[ 32] = actionTables[ 28];
    stateActions[ 33] = actionTables[ 17];
    stateActions[ 34] = actionTables[ 29];
    stateActions[ 35] = actionTables[ 30];
    stateActions[ 36] = actionTables[ 31];
    stateActions[ 37] = actionTables[ 31];
    stateActions[ 38] = actionTables[ 32];
    stateActions[ 39] = actionTables[ 33];
    stateActions[ 40] = actionTables[ 34];
    stateActions[ 41] = actionTables[ 17];
    stateActions[ 42] = actionTables[ 35];
    stateActions[ 43] = actionTables[ 36];
    stateActions[ 44] = actionTables[ 37];
    stateActions[ 45] = actionTables[ 38];
    stateActions[ 46] = actionTables[ 17];
    stateActions[ 47] = actionTables[ 39];
    stateActions[ 48] = actionTables[ 36];
    stateActions[ 49] = actionTables[ 17];
    stateActions[ 50] = actionTables[ 40];
    stateActions[ 51] = actionTables[ 41];
    stateActions[ 52] = actionTables[ 42];
    stateActions[ 53] = actionTables[ 42];
    stateActions[ 54] = actionTables[ 43];
    stateActions[ 55] = actionTables[ 44];
    stateActions[ 56] = actionTables[ 45];
    stateActions[ 57] = actionTables[ 46];
    stateActions[ 58] = actionTables[ 47];
    stateActions[ 59] = actionTables[ 44];
    stateActions[ 60] = actionTables[ 48];
    stateActions[ 61] = actionTables[ 49];
    stateActions[ 62] = actionTables[ 50];
    stateActions[ 63] = actionTables[ 51];
    stateActions[ 64] = actionTables[ 52];
    stateActions[ 65] = actionTables[ 53];
    stateActions[ 66] = actionTables[ 54];
    stateActions[ 67] = actionTables[ 55];
    stateActions[ 68] = actionTables[ 56];
    stateActions[ 69] = actionTables[ 57];
    stateActions[ 70] = actionTables[ 58];
    stateActions[ 71] = actionTables[ 59];
    stateActions[ 72] = actionTables[ 60];
    stateActions[ 73] = actionTables[ 61];
    stateActions[ 74] = actionTables[ 62];
    stateActions[ 75] = actionTables[ 63];
    stateActions[ 76] = actionTables[ 64];
    stateActions[ 77] = actionTables[ 65];
    stateActions[ 78] = actionTables[ 66];
    stateActions[ 79] = actionTables[ 67];
    stateActions[ 80] = actionTables[ 68];
    stateActions[ 81] = actionTables[ 69];
    stateActions[ 82] = actionTables[ 70];
    stateActions[ 83] = actionTables[ 67];
    stateActions[ 84] = actionTables[ 69];
    stateActions[ 85] = actionTables[ 71];
    stateActions[ 86] = actionTables[ 72];
    stateActions[ 87] = actionTables[ 73];
    stateActions[ 88] = actionTables[ 74];
    stateActions[ 89] = actionTables[ 75];
    stateActions[ 90] = actionTables[ 76];
    stateActions[ 91] = actionTables[ 77];
    stateActions[ 92] = actionTables[ 77];
    stateActions[ 93] = actionTables[ 78];
    stateActions[ 94] = actionTables[ 79];
    stateActions[ 95] = actionTables[ 80];
    stateActions[ 96] = actionTables[ 77];
    stateActions[ 97] = actionTables[ 77];
    stateActions[ 98] = actionTables[ 67];
    stateActions[ 99] = actionTables[ 81];
    stateActions[100] = actionTables[ 80];
    stateActions[101] = actionTables[ 82];
    stateActions[102] = actionTables[ 64];
    stateActions[103] = actionTables[ 83];
    stateActions[104] = actionTables[ 66];
    stateActions[105] = actionTables[ 84];
    stateActions[106] = actionTables[ 85];
    stateActions[107] = actionTables[ 66];
    stateActions[108] = actionTables[ 86];
    stateActions[109] = actionTables[ 64];
    stateActions[110] = actionTables[ 87];
    stateActions[111] = actionTables[ 88];
    stateActions[112] = actionTables[ 89];
    stateActions[113] = actionTables[ 90];
    stateActions[114] = actionTables[ 91];
    stateActions[115] = actionTables[ 92];
    stateActions[116] = actionTables[ 93];
    stateActions[117] = actionTables[ 93];
    stateActions[118] = actionTables[ 93];
    stateActions[119] = actionTables[ 94];
    stateActions[120] = actionTables[ 95];
    stateActions[121] = actionTables[ 96];
    stateActions[122] = actionTables[ 67];
    stateActions[123] = actionTables[ 97];
    stateActions[124] = actionTables[ 98];
    stateActions[125] = actionTables[ 99];
    stateActions[126] = actionTables[100];
    stateActions[127] = actionTables[101];
    stateActions[128] = actionTables[ 98];
    stateActions[129] = actionTables[102];
    stateActions[130] = actionTables[103];
    stateActions[131] = actionTables[104];
    stateActions[132] = actionTables[105];
    stateActions[133] = actionTables[106];
    stateActions[134] = actionTables[107];
    stateActions[135] = actionTables[108];
    stateActions[136] = actionTables[109];
    stateActions[137] = actionTables[110];
    stateActions[138] = actionTables[111];
    stateActions[139] = actionTables[112];
    stateActions[140] = actionTables[113];
    stateActions[141] = actionTables[114];
    stateActions[142] = actionTables[115];
    stateActions[143] = actionTables[116];
    stateActions[144] = actionTables[112];
    stateActions[145] = actionTables[117];
    stateActions[146] = actionTables[118];
    stateActions[147] = actionTables[119];
    stateActions[148] = actionTables[120];
    stateActions[149] = actionTables[121];
    stateActions[150] = actionTables[122];
    stateActions[151] = actionTables[ 67];
    stateActions[152] = actionTables[123];
    stateActions[153] = actionTables[ 98];
    stateActions[154] = actionTables[124];
    stateActions[155] = actionTables[125];
    stateActions[156] = actionTables[126];
    stateActions[157] = actionTables[ 58];
    stateActions[158] = actionTables[127];
    stateActions[159] = actionTables[128];
    stateActions[160] = actionTables[129];
    stateActions[161] = actionTables[130];
    stateActions[162] = actionTables[131];
    stateActions[163] = actionTables[132];
    stateActions[164] = actionTables[133];
    stateActions[165] = actionTables[134];
    stateActions[166] = actionTables[130];
    stateActions[167] = actionTables[133];
    stateActions[168] = actionTables[135];
    stateActions[169] = actionTables[136];
    stateActions[170] = actionTables[137];
    stateActions[171] = actionTables[130];
    stateActions[172] = actionTables[136];
    stateActions[173] = actionTables[138];
    stateActions[174] = actionTables[139];
    stateActions[175] = actionTables[140];
    stateActions[176] = actionTables[141];
    stateActions[177] = actionTables[142];
    stateActions[178] = actionTables[142];
    stateActions[179] = actionTables[142];
    stateActions[180] = actionTables[143];
    stateActions[181] = actionTables[144];
    stateActions[182] = actionTables[145];
    stateActions[183] = actionTables[ 59];
    stateActions[184] = actionTables[146];
    stateActions[185] = actionTables[147];
    stateActions[186] = actionTables[ 56];
    stateActions[187] = actionTables[148];
    stateActions[188] = actionTables[149];
    stateActions[189] = actionTables[150];
    stateActions[190] = actionTables[151];
    stateActions[191] = actionTables[152];
    stateActions[192] = actionTables[153];
    stateActions[193] = actionTables[154];
    stateActions[194] = actionTables[155];
    stateActions[195] = actionTables[156];
    stateActions[196] = actionTables[157];
    stateActions[197] = actionTables[154];
    // Last state. Row 158 is referenced only here, while the previous state, 197, shares row 154
    // with state 193.
    stateActions[198] = actionTables[158];
}

//
// Goto table
//
private static short[][] gotoTable;

/**
 * Rows use the same layout as actionTables: pairs, ending in a pair whose first value is -1.
 * Within a row the pairs' first values rise, and every value in the table lies from 1 to 198, so
 * each one indexes a filled stateActions slot. The table has 44 rows, 0 to 43, and
 * reductionTable's second values stay within that range.
 */
static
{
    gotoTable = new short[44][];
    
    // A row with only the terminator pair: its whole content is the single value after -1, here 1.
    gotoTable[ 0] = new short[]{-1,1};
    gotoTable[ 1] = new short[]{-1,2};
    // Row 2 holds one pair, 197 and 198, ahead of the terminator with 194. All three values index
    // stateActions, and states 193 and 197 both use actionTables row 154.
    gotoTable[ 2] = new short[]{197,198,-1,194};
    gotoTable[ 3] = new short[]{-1,3};
    gotoTable[ 4] = new short[]{-1,186};
    gotoTable[ 5] = new short[]{190,191,-1,187};
    gotoTable[ 6] = new short[]{-1,68};
    gotoTable[ 7] = new short[]{70,71,157,158,-1,183};
    gotoTable[ 8] = new short[]{74,75,183,184,-1,72};
    gotoTable[ 9] = new short[]{-1,4};
    gotoTable[10] = new short[]{9,10,12,13,-1,61};
    gotoTable[11] = new short[]{-1,8};
    gotoTable[12] = new short[]{-1,70};
    gotoTable[13] = new short[]{-1,157};
    gotoTable[14] = new short[]{-1,162};
    gotoTable[15] = new short[]{167,168,-1,165};
    gotoTable[16] = new short[]{166,167,-1,164};
    gotoTable[17] = new short[]{172,173,-1,170};
    gotoTable[18] = new short[]{171,172,-1,169};
    gotoTable[19] = new short[]{-1,74};
    gotoTable[20] = new short[]{-1,105};
    gotoTable[21] = new short[]{105,106,-1,113};
    gotoTable[22] = new short[]{-1,115};
    gotoTable[23] = new short[]{128,129,153,154,-1,125};
    gotoTable[24] = new short[]{-1,128};
    gotoTable[25] = new short[]{102,103,109,110,-1,77};
    // Row 26 has the most pairs, four. Their first values 79, 98, 122 and 151 are states that all
    // share actionTables row 67 in stateActions, and each second value is one above its first.
    gotoTable[26] = new short[]{79,80,98,99,122,123,151,152,-1,101};
    gotoTable[27] = new short[]{84,85,-1,82};
    gotoTable[28] = new short[]{83,84,-1,81};
    gotoTable[29] = new short[]{87,88,-1,86};
    gotoTable[30] = new short[]{-1,87};
    gotoTable[31] = new short[]{89,90,-1,29};
    gotoTable[32] = new short[]{-1,89};
    gotoTable[33] = new short[]{-1,9};
    gotoTable[34] = new short[]{59,60,-1,56};
    gotoTable[35] = new short[]{-1,12};
    gotoTable[36] = new short[]{-1,14};
    gotoTable[37] = new short[]{44,45,-1,16};
    gotoTable[38] = new short[]{33,34,41,42,46,47,49,50,-1,18};
    gotoTable[39] = new short[]{23,24,-1,21};
    gotoTable[40] = new short[]{22,23,-1,20};
    gotoTable[41] = new short[]{26,27,-1,25};
    gotoTable[42] = new short[]{-1,26};
    // Last row, index 43. reductionTable refers to it through the triples 63,43,3 and 63,43,1,
    // whose first value 63 (43 plus 20) is the NT_Elem slot in nodes.
    gotoTable[43] = new short[]{-1,28};
}

//
// Reductiontable
//
private static short[] reductionTable;

/**
 * The array is one flat run of shorts read as triples. In each triple the second value is -1 only
 * in the very first triple and otherwise lies from 0 to 43, the gotoTable row range. The first
 * value is either -1 or the second value plus 20. The third value lies from 0 to 9.
 */
static
{
    // Example: in the triple 55,35,6, the sum 35 plus 20 gives 55, the NT_Rule slot in nodes. In
    // -1,10,1, the sum 10 plus 20 gives 30, a null slot, so the first value is -1. A triple's
    // second value may repeat with different third values, as in 42,22,7, 42,22,8 and 42,22,9.
    reductionTable = new short[]{-1,-1,1,20,0,3,29,9,7,-1,10,1,-1,10,2,55,35,6,-1,39,0,58,38,2,-1,39,3,60,40,1,-1,41,1,-1,41,2,62,42,1,62,42,2,-1,31,1,63,43,3,63,43,1,57,37,3,55,35,5,55,35,4,-1,36,1,-1,34,0,53,33,4,-1,34,3,29,9,6,31,11,3,23,3,3,-1,7,0,26,6,5,-1,8,1,-1,8,2,39,19,3,45,25,2,-1,27,0,46,26,2,-1,27,3,48,28,1,-1,29,1,-1,29,2,50,30,1,50,30,2,52,32,1,52,32,3,45,25,1,41,21,3,41,21,2,39,19,2,39,19,1,40,20,1,-1,23,0,42,22,8,42,22,9,-1,23,2,44,24,6,44,24,5,44,24,4,42,22,7,-1,7,2,33,13,5,-1,15,0,34,14,2,-1,15,3,-1,17,0,36,16,2,-1,17,3,38,18,1,38,18,3,32,12,3,26,6,4,24,4,2,-1,5,2,-1,5,3,-1,2,0,21,1,4,-1,2,3};
}


}
