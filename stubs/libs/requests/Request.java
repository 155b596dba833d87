// A library type that the data.repo continuations only hold in fields (no members used)
package requests;

public interface Request {
}
